/*
 * Context ignored; value only stored here.
 */
package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK class of this name (not served by any registry); it keeps the consent value where a test may read it. */
public final class AppLovinPrivacySettings {
    public static volatile Boolean hasUserConsent;

    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        AppLovinPrivacySettings.hasUserConsent = hasUserConsent;
    }
}
