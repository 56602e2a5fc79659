/*
 * Carries the home screen's views as public final fields, each handed in by the constructor and
 * never changed afterwards; getRoot returns root typed as a plain View. nativeRefLayout holds a
 * NativeAdBinding instead of a view, so the ad slot's own views are reached through that binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.torreza.flashlightled.ui.compass.CompassView;

/**
 * Binding of activity_main, the home: eight tiles, the compass and the native ad slot.
 */
public final class ActivityMainBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout advance;
    @NonNull
    public final LinearLayout btnLightPro;
    @NonNull
    public final ImageView btnSetting;
    @NonNull
    public final LinearLayout containerAdsNative;
    @NonNull
    public final LinearLayout obmeFen;
    @NonNull
    public final LinearLayout fluid;
    @NonNull
    public final CompassView layoutCompass;
    @NonNull
    public final LinearLayout morse;
    @NonNull
    public final NativeAdBinding nativeRefLayout;
    @NonNull
    public final LinearLayout textLight;

    public ActivityMainBinding(@NonNull LinearLayout root, @NonNull LinearLayout advance, @NonNull LinearLayout btnLightPro,
                               @NonNull ImageView btnSetting, @NonNull LinearLayout containerAdsNative, @NonNull LinearLayout obmeFen,
                               @NonNull LinearLayout fluid, @NonNull CompassView layoutCompass, @NonNull LinearLayout morse,
                               @NonNull NativeAdBinding nativeRefLayout, @NonNull LinearLayout textLight) {
        this.root = root;
        this.advance = advance;
        this.btnLightPro = btnLightPro;
        this.btnSetting = btnSetting;
        this.containerAdsNative = containerAdsNative;
        this.obmeFen = obmeFen;
        this.fluid = fluid;
        this.layoutCompass = layoutCompass;
        this.morse = morse;
        this.nativeRefLayout = nativeRefLayout;
        this.textLight = textLight;
    }
}
