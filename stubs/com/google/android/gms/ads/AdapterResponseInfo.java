package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry). */
public final class AdapterResponseInfo {
    private final String adSourceName;

    public AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
