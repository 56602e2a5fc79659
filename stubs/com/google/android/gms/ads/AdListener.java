package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK abstract class of this name (not served by any registry); every event is a no-op by default. */
public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
