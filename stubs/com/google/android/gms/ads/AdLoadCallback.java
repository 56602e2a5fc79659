package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK abstract class of this name (not served by any registry): base of the full-screen ads' load callbacks. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
