package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry).
 * Holds the one switch for every ad load in these stand-ins.
 */
public final class MobileAds {
    /**
     * When non-null, every ad load (native, banner, app open, interstitial) fails with this error
     * through onAdFailedToLoad. Default null: loads succeed.
     */
    public static volatile LoadAdError loadError;

    private MobileAds() {}

    /** Calls the listener back on the main looper; no adapters are reported. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        InitializationStatus status = new InitializationStatus() {};
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
