package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry). The
 * constructor has the real SDK's parameters; the app reads neither cause nor response info.
 */
public final class LoadAdError extends AdError {
    /**
     * The cause and responseInfo are dropped, while the SDK keeps them.
     */
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
    }
}
