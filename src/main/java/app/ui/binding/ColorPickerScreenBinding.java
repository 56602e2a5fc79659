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
 * Binding for the color picker screen: twelve palettes, three sliders, a hex input and a nested
 * footer binding.
 */
public final class ColorPickerScreenBinding implements ViewBinding {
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
     * Thirty-seven positional arguments in an order unlike the field order. Palettes one to six
     * come before the header views and seven to twelve after them. Many neighbours share a type,
     * so an inserted or dropped argument shifts the rest and still compiles.
     */
    public ColorPickerScreenBinding(@NonNull LinearLayout linearLayout, @NonNull SingleColorPalette palette1, @NonNull SingleColorPalette palette2, @NonNull SingleColorPalette palette3, @NonNull SingleColorPalette palette4, @NonNull SingleColorPalette palette5, @NonNull SingleColorPalette palette6, @NonNull LinearLayout linearLayout9, @NonNull TextView textView3, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView, @NonNull TextView textView5, @NonNull ImageView imageView3, @NonNull SingleColorPalette palette7, @NonNull SingleColorPalette palette8, @NonNull SingleColorPalette palette9, @NonNull SingleColorPalette palette10, @NonNull SingleColorPalette palette11, @NonNull SingleColorPalette palette12, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull LinearLayout linearLayout11, @NonNull TextView textView12, @NonNull LinearLayout linearLayout12, @NonNull FrameContainerBinding footer, @NonNull com.google.android.material.slider.Slider alphaSlider, @NonNull com.google.android.material.slider.Slider slider2, @NonNull Slider hueSlider, @NonNull BottomSheetDragHandleView dragHandleView, @NonNull LinearLayout linearLayout5, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextInputEditText hexInput, @NonNull TextView textView10, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout linearLayout10) {
        this.root = linearLayout;
        this.palette1 = palette1;
        this.palette2 = palette2;
        this.palette3 = palette3;
        this.palette4 = palette4;
        this.palette5 = palette5;
        this.palette6 = palette6;
        this.headerRow = linearLayout9;
        this.titleText = textView3;
        this.frameStart = frameLayout;
        this.frameEnd = frameLayout2;
        this.iconStart = imageView;
        this.labelText = textView5;
        this.iconEnd = imageView3;
        this.palette7 = palette7;
        this.palette8 = palette8;
        this.palette9 = palette9;
        this.palette10 = palette10;
        this.palette11 = palette11;
        this.palette12 = palette12;
        this.iconTop = imageView8;
        this.iconBottom = imageView9;
        this.buttonRow = linearLayout11;
        this.buttonText = textView12;
        this.sliderContainer = linearLayout12;
        this.footer = footer;
        // alphaSlider, brightnessSlider and hueSlider are all Slider. Only their position in the
        // argument list tells them apart.
        this.alphaSlider = alphaSlider;
        this.brightnessSlider = slider2;
        this.hueSlider = hueSlider;
        this.dragHandle = dragHandleView;
        this.bottomRow = linearLayout5;
        this.subtitleText = textView8;
        this.valueText = textView9;
        this.hexInput = hexInput;
        this.hintText = textView10;
        this.appBar = appBarLayout;
        this.contentLayout = linearLayout10;
    }
    /**
     * Fields are declared after the constructor. Java allows this because each final field only
     * has to be assigned once per constructor.
     */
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
    /**
     * footer is a nested binding, so its root is a separate view inside this layout.
     */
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
