// View binding of activity_fluids: the back button, the six fluid tiles, the toolbar and the
// list's native ad slot.
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Stores only the views passed in; ViewBinding asks for nothing but getRoot, which returns the
 * root LinearLayout.
 */
public final class ActivityFluidsBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final LinearLayout root;
    public final ImageView btnBack;
    /**
     * containerAdsNative is a plain LinearLayout, while nativeRefLayout is a nested
     * NativeAdBinding with its own root, which ObmeFenFlowCollector hands to the native ad.
     */
    public final LinearLayout containerAdsNative;
    /**
     * The six tiles share one type, so the compiler cannot catch a mix-up among them; they come in
     * the order colourful, enhanced, ombre, particles, simulator, smoke.
     */
    public final LinearLayout fluidColorful;
    public final LinearLayout fluidEnhanced;
    public final LinearLayout fluidOmbre;
    public final LinearLayout fluidParticles;
    public final LinearLayout fluidSimulator;
    public final LinearLayout fluidSmoke;
    public final NativeAdBinding nativeRefLayout;
    public final AppBarLayout toolBar;

    /**
     * After root, the arguments run in alphabetical order, like the fields; swapping two
     * LinearLayout arguments still compiles but binds the wrong view.
     */
    public ActivityFluidsBinding(@NonNull LinearLayout root, ImageView btnBack, LinearLayout containerAdsNative,
                                 LinearLayout fluidColorful, LinearLayout fluidEnhanced, LinearLayout fluidOmbre,
                                 LinearLayout fluidParticles, LinearLayout fluidSimulator, LinearLayout fluidSmoke,
                                 NativeAdBinding nativeRefLayout, AppBarLayout toolBar) {
        this.root = root;
        this.btnBack = btnBack;
        this.containerAdsNative = containerAdsNative;
        this.fluidColorful = fluidColorful;
        this.fluidEnhanced = fluidEnhanced;
        this.fluidOmbre = fluidOmbre;
        this.fluidParticles = fluidParticles;
        this.fluidSimulator = fluidSimulator;
        this.fluidSmoke = fluidSmoke;
        this.nativeRefLayout = nativeRefLayout;
        this.toolBar = toolBar;
    }
}
