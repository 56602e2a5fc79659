package com.google.ads.mediation.admob;

/** Stand-in for the Google Mobile Ads SDK adapter class of this name (not served by any registry); the app only uses its class as a network-extras key. */
public final class AdMobAdapter {
}
