package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry); the stand-in ads play no video. */
public final class VideoOptions {
    private VideoOptions() {}

    public static final class Builder {
        /**
         * The flag is ignored, while the SDK's VideoOptions keeps it for getStartMuted().
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
