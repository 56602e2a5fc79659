package com.bumptech.glide;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's analytics holder: i is set by FlashObmeFenApplication, j is Crashlytics.
 */
public final class d_2 {
    public static FirebaseAnalytics i;
    public static FirebaseCrashlytics j;

    /** Logs a screen_view event for the screen name and class. */
    public static void F(String screenName, String screenClass) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClass);
        if (i != null) {
            i.logEvent("screen_view", params);
        }
    }
}
