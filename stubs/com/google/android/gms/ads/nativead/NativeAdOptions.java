package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/** Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry); the stand-in ads play no video. */
public final class NativeAdOptions {
    private NativeAdOptions() {}

    public static final class Builder {
        /**
         * The options are ignored, while the SDK's builder applies them to the loaded ads.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
