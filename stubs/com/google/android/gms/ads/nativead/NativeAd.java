package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for the Google Mobile Ads SDK class of this name (not served by any registry). A plain
 * ad: headline, body and call to action made from the ad unit id, an empty media content, and no
 * icon, price, star rating, advertiser or store.
 */
public class NativeAd {
    private final String headline;
    private final String body;
    private final MediaContent mediaContent = new MediaContent() {};

    public NativeAd(String adUnitId) {
        this.headline = "Ad " + adUnitId;
        this.body = "Body of ad " + adUnitId;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    /**
     * This is a fixed value, the same for every ad, and is not built from the ad unit id.
     */
    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /**
     * The body is empty here, while in the SDK this destroys the ad object.
     */
    public void destroy() {}

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
