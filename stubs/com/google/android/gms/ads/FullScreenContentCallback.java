package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK abstract class of this name (not served by any registry); every event is a no-op by default. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdImpression() {}

    public void onAdShowedFullScreenContent() {}
}
