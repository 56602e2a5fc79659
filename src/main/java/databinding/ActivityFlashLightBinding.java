/*
 * Gives the flash-light screen's views as final fields set once by the constructor; getRoot
 * returns the outer LinearLayout. Each of the three modes has a FrameLayout button (djOn, flashOn,
 * sosOn) and an ImageView background, and each of the two sliders has a TextView label beside it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

import app.ui.binding.NativeAdBinding;

/**
 * Binding of activity_flash_light (Light pro): the three mode buttons with their backgrounds, the
 * power icon, the two speed sliders with their labels and the native ad slot.
 */
public final class ActivityFlashLightBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * The mode backgrounds are ImageViews, separate from the FrameLayout mode buttons that share
     * their names.
     */
    @NonNull
    public final ImageView backgroundDj;
    @NonNull
    public final ImageView backgroundFlash;
    @NonNull
    public final ImageView backgroundSos;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LinearLayout containerAdsNative;
    @NonNull
    public final FrameLayout djOn;
    @NonNull
    public final FrameLayout flashOn;
    /**
     * A Material Slider, so its values are floats and changes arrive through the Slider's own
     * listeners, not a SeekBar's.
     */
    @NonNull
    public final Slider flashSeepSeekbarOff;
    @NonNull
    public final Slider flashSeepSeekbarOn;
    @NonNull
    public final NativeAdBinding nativeRefLayout;
    /**
     * The power icon is an ImageView apart from the three mode buttons.
     */
    @NonNull
    public final ImageView powerOn;
    @NonNull
    public final FrameLayout sosOn;
    @NonNull
    public final TextView textFlashOff;
    @NonNull
    public final TextView textFlashOn;

    /**
     * Fifteen positional arguments: root first, then alphabetical. Five of them are ImageView,
     * three FrameLayout, two Slider, two TextView and two LinearLayout, so swapping two of the
     * same type compiles but wires the wrong view.
     */
    public ActivityFlashLightBinding(@NonNull LinearLayout root, @NonNull ImageView backgroundDj, @NonNull ImageView backgroundFlash, @NonNull ImageView backgroundSos, @NonNull ImageView btnBack, @NonNull LinearLayout containerAdsNative, @NonNull FrameLayout djOn, @NonNull FrameLayout flashOn, @NonNull Slider flashSeepSeekbarOff, @NonNull Slider flashSeepSeekbarOn, @NonNull NativeAdBinding nativeRefLayout, @NonNull ImageView powerOn, @NonNull FrameLayout sosOn, @NonNull TextView textFlashOff, @NonNull TextView textFlashOn) {
        this.root = root;
        this.backgroundDj = backgroundDj;
        this.backgroundFlash = backgroundFlash;
        this.backgroundSos = backgroundSos;
        this.btnBack = btnBack;
        this.containerAdsNative = containerAdsNative;
        this.djOn = djOn;
        this.flashOn = flashOn;
        this.flashSeepSeekbarOff = flashSeepSeekbarOff;
        this.flashSeepSeekbarOn = flashSeepSeekbarOn;
        this.nativeRefLayout = nativeRefLayout;
        this.powerOn = powerOn;
        this.sosOn = sosOn;
        this.textFlashOff = textFlashOff;
        this.textFlashOn = textFlashOn;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
