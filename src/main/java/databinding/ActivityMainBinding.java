/*
 * Gives the main screen's views as final fields set once by the constructor; getRoot returns the
 * outer LinearLayout. FlashStateObserver sets imgStart's image and sbFlash's flash state, and the
 * native ad area comes as a nested AdNativeContainerBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torreza.flashlightled.ui.compass.CompassView;
import com.torreza.flashlightled.ui.custom.FlashSeekBar;

/**
 * Binding of activity_main_flash, the other version's main screen (ui.main.MainActivity).
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * A RelativeLayout apart from the nested ad binding declared below.
     */
    @NonNull
    public final RelativeLayout adsContainer;
    @NonNull
    public final AdNativeContainerBinding adsNativeContainer;
    /**
     * The four buttons are RelativeLayouts, clicked as whole areas rather than as Button widgets.
     */
    @NonNull
    public final RelativeLayout btnCamera;
    @NonNull
    public final RelativeLayout btnCompass;
    @NonNull
    public final RelativeLayout btnScreenLight;
    @NonNull
    public final RelativeLayout btnSettings;
    @NonNull
    public final ImageView imgStart;
    /**
     * A CompassView drawn on the main screen itself, apart from the compass screen.
     */
    @NonNull
    public final CompassView layoutCompass;
    @NonNull
    public final FlashSeekBar sbFlash;
    @NonNull
    public final TextView txtCoordinate;

    /**
     * Eleven positional arguments, root first and then alphabetical. Five of them are
     * RelativeLayouts, so swapping two of those compiles but wires the wrong view.
     */
    public ActivityMainBinding(@NonNull LinearLayout root, @NonNull RelativeLayout adsContainer,
                               @NonNull AdNativeContainerBinding adsNativeContainer, @NonNull RelativeLayout btnCamera,
                               @NonNull RelativeLayout btnCompass, @NonNull RelativeLayout btnScreenLight,
                               @NonNull RelativeLayout btnSettings, @NonNull ImageView imgStart,
                               @NonNull CompassView layoutCompass, @NonNull FlashSeekBar sbFlash,
                               @NonNull TextView txtCoordinate) {
        this.root = root;
        this.adsContainer = adsContainer;
        this.adsNativeContainer = adsNativeContainer;
        this.btnCamera = btnCamera;
        this.btnCompass = btnCompass;
        this.btnScreenLight = btnScreenLight;
        this.btnSettings = btnSettings;
        this.imgStart = imgStart;
        this.layoutCompass = layoutCompass;
        this.sbFlash = sbFlash;
        this.txtCoordinate = txtCoordinate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
