package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for the Google Mobile Ads SDK abstract class of this name (not served by any registry). */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
