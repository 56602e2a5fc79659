/*
 * Holds direct references to the views of one of two different layouts, and variant records which
 * constructor filled the fields so getRoot returns the right top view. The first constructor takes
 * a frame-rooted native ad layout with a shimmer placeholder. The second takes a scroll-rooted
 * color picker layout with alpha and brightness slide bars. Fields are typed by supertypes that
 * fit both layouts, so callers must check variant before casting a field to its concrete view
 * class.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import androidx.viewbinding.ViewBinding;

public final class AdOrPickerBinding implements ViewBinding {
    /**
     * Variant 0 returns the frame stored in root. Any other value returns primaryView, which only
     * the second constructor fills with a ScrollView, so the cast holds for variant 1.
     */
    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return (ScrollView) this.primaryView;
        }
    }
    // 0: native ad layout, 1: color picker layout
    public final int variant;
    public final View primaryView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ViewGroup contentView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final View secondaryView;
    @NonNull
    public final View shimmerView;
    @NonNull
    public final View tertiaryView;
    /**
     * In variant 0 this is the top view. In variant 1 it is a FrameLayout that getRoot does not
     * return.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * primaryView and secondaryView are both TextView here, so swapping those two arguments
     * compiles.
     */
    public AdOrPickerBinding(@NonNull FrameLayout root, @NonNull TextView primaryView, @NonNull AppCompatButton tertiaryView, @NonNull TextView secondaryView, @NonNull FrameLayout container, @NonNull RelativeLayout contentView, @NonNull NativeAdView frame, @NonNull ShimmerFrameLayout shimmerView) {
        this.variant = 0;
        this.root = root;
        this.primaryView = primaryView;
        this.tertiaryView = tertiaryView;
        this.secondaryView = secondaryView;
        this.container = container;
        this.contentView = contentView;
        this.frame = frame;
        this.shimmerView = shimmerView;
    }

    /**
     * The argument order differs from the first constructor, with root third instead of first.
     */
    public AdOrPickerBinding(@NonNull ScrollView primaryView, @NonNull AlphaSlideBar secondaryView, @NonNull FrameLayout root, @NonNull BrightnessSlideBar tertiaryView, @NonNull FrameLayout container, @NonNull ColorPickerView contentView, @NonNull FrameLayout frame, @NonNull Space shimmerView) {
        this.variant = 1;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.root = root;
        this.tertiaryView = tertiaryView;
        this.container = container;
        this.contentView = contentView;
        this.frame = frame;
        this.shimmerView = shimmerView;
    }
}
