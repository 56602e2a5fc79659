/*
 * Keeps typed references to every view of a color picker screen. That covers twelve palette
 * swatches, alpha, brightness and hue sliders, a hex text input, a bottom-sheet drag handle, an
 * app bar, and header, button, slider and bottom rows. The constructor is the only place the final
 * fields are set, and getRoot hands back the outer LinearLayout. The footer is a nested
 * FrameContainerBinding, not a view, so code that needs the footer's views goes through
 * footer.getRoot() or its container field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torreza.flashlightled.ui.textLight.SingleColorPalette;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Has no logic beyond storing views. The fields are declared in two groups around the constructor,
 * and that order has no effect on behavior.
 */
public final class ColorPickerScreenBinding implements ViewBinding {
    /**
     * Returns the root argument given to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final SingleColorPalette palette10;
    @NonNull
    public final SingleColorPalette palette11;
    @NonNull
    public final SingleColorPalette palette12;
    @NonNull
    public final SingleColorPalette palette2;
    @NonNull
    public final SingleColorPalette palette3;

    /**
     * This constructor takes thirty-seven arguments, with many repeated types: twelve
     * SingleColorPalette, six LinearLayout, six TextView, four ImageView, three Slider and two
     * FrameLayout. A swapped pair of same-typed arguments compiles and only shows up as the wrong
     * view being updated at run time. palette7 to palette12 come after iconEnd, not straight after
     * palette6.
     */
    public ColorPickerScreenBinding(@NonNull LinearLayout root, @NonNull SingleColorPalette palette1, @NonNull SingleColorPalette palette2, @NonNull SingleColorPalette palette3, @NonNull SingleColorPalette palette4, @NonNull SingleColorPalette palette5, @NonNull SingleColorPalette palette6, @NonNull LinearLayout headerRow, @NonNull TextView titleText, @NonNull FrameLayout frameStart, @NonNull FrameLayout frameEnd, @NonNull ImageView iconStart, @NonNull TextView labelText, @NonNull ImageView iconEnd, @NonNull SingleColorPalette palette7, @NonNull SingleColorPalette palette8, @NonNull SingleColorPalette palette9, @NonNull SingleColorPalette palette10, @NonNull SingleColorPalette palette11, @NonNull SingleColorPalette palette12, @NonNull ImageView iconTop, @NonNull ImageView iconBottom, @NonNull LinearLayout buttonRow, @NonNull TextView buttonText, @NonNull LinearLayout sliderContainer, @NonNull FrameContainerBinding footer, @NonNull com.google.android.material.slider.Slider alphaSlider, @NonNull com.google.android.material.slider.Slider brightnessSlider, @NonNull Slider hueSlider, @NonNull BottomSheetDragHandleView dragHandle, @NonNull LinearLayout bottomRow, @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextInputEditText hexInput, @NonNull TextView hintText, @NonNull AppBarLayout appBar, @NonNull LinearLayout contentLayout) {
        this.root = root;
        this.palette1 = palette1;
        this.palette2 = palette2;
        this.palette3 = palette3;
        this.palette4 = palette4;
        this.palette5 = palette5;
        this.palette6 = palette6;
        this.headerRow = headerRow;
        this.titleText = titleText;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.iconStart = iconStart;
        this.labelText = labelText;
        this.iconEnd = iconEnd;
        this.palette7 = palette7;
        this.palette8 = palette8;
        this.palette9 = palette9;
        this.palette10 = palette10;
        this.palette11 = palette11;
        this.palette12 = palette12;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.buttonRow = buttonRow;
        this.buttonText = buttonText;
        this.sliderContainer = sliderContainer;
        // footer is stored as a binding object, so its views stay reachable through that binding's
        // own fields after construction.
        this.footer = footer;
        // alphaSlider and brightnessSlider are declared with the fully qualified class name, but
        // they are the same Slider type as hueSlider.
        this.alphaSlider = alphaSlider;
        this.brightnessSlider = brightnessSlider;
        this.hueSlider = hueSlider;
        this.dragHandle = dragHandle;
        this.bottomRow = bottomRow;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hexInput = hexInput;
        this.hintText = hintText;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
    }
    @NonNull
    public final SingleColorPalette palette1;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView iconBottom;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconTop;
    @NonNull
    public final SingleColorPalette palette4;
    @NonNull
    public final SingleColorPalette palette5;
    @NonNull
    public final SingleColorPalette palette6;
    @NonNull
    public final SingleColorPalette palette7;
    @NonNull
    public final SingleColorPalette palette8;
    @NonNull
    public final SingleColorPalette palette9;
    @NonNull
    public final Slider alphaSlider;
    @NonNull
    public final Slider brightnessSlider;
    @NonNull
    public final Slider hueSlider;
    @NonNull
    public final BottomSheetDragHandleView dragHandle;
    @NonNull
    public final FrameContainerBinding footer;
    @NonNull
    public final FrameLayout frameEnd;
    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final LinearLayout bottomRow;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout headerRow;
    @NonNull
    public final LinearLayout sliderContainer;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextInputEditText hexInput;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
}
