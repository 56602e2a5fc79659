/*
 * Each field keeps only the latest call's argument, overwriting earlier ones; setPushToken ignores
 * its context.
 */
package com.adjust.sdk;

import android.content.Context;

/**
 * Stand-in for the Adjust SDK class of this name (not served by any registry). Nothing is sent;
 * each call keeps its argument in a static field that a test may read.
 */
public final class Adjust {
    public static volatile AdjustConfig config;
    public static volatile AdjustThirdPartySharing thirdPartySharing;
    public static volatile AdjustAdRevenue adRevenue;
    public static volatile String pushToken;

    private static AdjustInstance defaultInstance;

    private Adjust() {}

    /** As in the real SDK, the default instance is created on first use and never null. */
    public static synchronized AdjustInstance getDefaultInstance() {
        if (defaultInstance == null) defaultInstance = new AdjustInstance();
        return defaultInstance;
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing adjustThirdPartySharing) {
        thirdPartySharing = adjustThirdPartySharing;
    }

    public static void trackAdRevenue(AdjustAdRevenue adjustAdRevenue) {
        adRevenue = adjustAdRevenue;
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }
}
