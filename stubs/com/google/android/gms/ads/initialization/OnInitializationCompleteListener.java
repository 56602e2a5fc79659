package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK interface of this name (not served by any registry). */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
