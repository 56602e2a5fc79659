/*
 * Gives the compass screen's views as final fields set once by the constructor; getRoot returns
 * the outer LinearLayout that the screen shows.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.NativeAdBinding;

/**
 * The compass screen: back button, native ad container and a nested ad binding. The nested binding
 * keeps its own root view.
 */
public final class ActivityCompassBinding implements ViewBinding {
    /**
     * Declared before the fields, but it reads root, which the constructor always sets.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
    /**
     * showCompassNativeAd hands this binding's root to the held native ad.
     */
    @NonNull
    public final NativeAdBinding nativeRefLayout;
    /**
     * A LinearLayout separate from root: the slot that holds the ad area.
     */
    @NonNull
    public final LinearLayout containerAdsNative;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView btnBack;

    /**
     * The two LinearLayout arguments share a type: the root comes first and the ad container
     * third.
     */
    public ActivityCompassBinding(@NonNull LinearLayout root, @NonNull ImageView btnBack, @NonNull LinearLayout containerAdsNative, @NonNull NativeAdBinding nativeRefLayout) {
        this.root = root;
        this.btnBack = btnBack;
        this.containerAdsNative = containerAdsNative;
        this.nativeRefLayout = nativeRefLayout;
    }
}
