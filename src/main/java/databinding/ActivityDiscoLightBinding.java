/*
 * Gives the disco menu's views as final fields set once in the constructor, so the activity can
 * attach a click to each effect tile by field. Every tile is a LinearLayout, the native ad views
 * come through a nested binding, and getRoot returns the outer LinearLayout that the screen shows.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.NativeAdBinding;

/**
 * Binding of activity_disco_light, the disco menu: Back, the twelve effect tiles and the native ad slot.
 */
public final class ActivityDiscoLightBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView btnBack;
    /**
     * The tile fields run alphabetically here; where each tile sits on screen comes from the
     * layout.
     */
    @NonNull
    public final LinearLayout color;
    @NonNull
    public final LinearLayout containerAdsNative;
    @NonNull
    public final LinearLayout custom;
    @NonNull
    public final LinearLayout disco;
    @NonNull
    public final LinearLayout flare;
    @NonNull
    public final LinearLayout gradient;
    @NonNull
    public final LinearLayout level;
    /**
     * A nested binding for the native ad views, which keeps its own root.
     */
    @NonNull
    public final NativeAdBinding nativeRefLayout;
    @NonNull
    public final LinearLayout shake;
    @NonNull
    public final LinearLayout siren;
    @NonNull
    public final LinearLayout smooth;
    @NonNull
    public final LinearLayout strobe;
    @NonNull
    public final LinearLayout sync;
    /**
     * tiles is one more effect tile, a LinearLayout like the rest, not a collection of tiles.
     */
    @NonNull
    public final LinearLayout tiles;

    /**
     * Sixteen positional arguments, fourteen of them LinearLayout, so swapping two of them
     * compiles without error. The order is root, btnBack, then the others alphabetically, with
     * nativeRefLayout in its alphabetical place.
     */
    public ActivityDiscoLightBinding(@NonNull LinearLayout root, @NonNull ImageView btnBack, @NonNull LinearLayout color,
                                     @NonNull LinearLayout containerAdsNative, @NonNull LinearLayout custom,
                                     @NonNull LinearLayout disco, @NonNull LinearLayout flare, @NonNull LinearLayout gradient,
                                     @NonNull LinearLayout level, @NonNull NativeAdBinding nativeRefLayout,
                                     @NonNull LinearLayout shake, @NonNull LinearLayout siren, @NonNull LinearLayout smooth,
                                     @NonNull LinearLayout strobe, @NonNull LinearLayout sync, @NonNull LinearLayout tiles) {
        this.root = root;
        this.btnBack = btnBack;
        this.color = color;
        this.containerAdsNative = containerAdsNative;
        this.custom = custom;
        this.disco = disco;
        this.flare = flare;
        this.gradient = gradient;
        this.level = level;
        this.nativeRefLayout = nativeRefLayout;
        this.shake = shake;
        this.siren = siren;
        this.smooth = smooth;
        this.strobe = strobe;
        this.sync = sync;
        this.tiles = tiles;
    }
}
