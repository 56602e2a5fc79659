/*
 * Routes Material slider changes to the text light screen, with kind choosing the effect: 0
 * resizes the preview text, 1 sets the window brightness, and any other value sets and stores the
 * scroll speed. onValueChange forwards every change, whether from the user or from code, to
 * onSliderChanged. Each branch also writes the integer part of the value into a label on the
 * binding.
 */
package app.textlight.ui;

import app.ui.binding.ColorPickerScreenBinding;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import app.core.AppSettings;

import com.torreza.flashlightled.ui.textLight.TextLightActivity;
import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Intrinsics;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final int kind;
    public final TextLightActivity activity;

    public SliderChangeListener(TextLightActivity activityInstance, int kind) {
        this.kind = kind;
        this.activity = activityInstance;
    }

    public final void onSliderChanged(Slider slider, float value) {
        TextLightActivity textLightActivity = this.activity;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(textLightActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "rangeSlider");
                // textPadding serves as the lower bound of the text size range here.
                float minTextSize = textLightActivity.textPadding;
                // Map the 0..100 slider value onto the range between the minimum and maximum text size
                float textSize = value / 100 * (textLightActivity.maxTextSize - minTextSize) + minTextSize;
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).hintText.setText(String.valueOf((int) value));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(textLightActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "rangeSlider");
                Window window = textLightActivity.getWindow();
                WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
                if (attributes != null) {
                    // screenBrightness takes a fraction from 0 to 1, so a value of 40 becomes 0.4.
                    attributes.screenBrightness = value / 100.0f;
                }
                // Changing the returned attributes alone does not update the window, so
                // setAttributes pushes them back. With no window, the attributes stay null and
                // nothing is applied.
                Window activityWindow = textLightActivity.getWindow();
                if (activityWindow != null) {
                    activityWindow.setAttributes(attributes);
                }
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).titleText.setText(String.valueOf((int) value));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(textLightActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "rangeSlider");
                // Truncated once, so the label, the stored setting and the activity field all get
                // the same whole number.
                int speed = (int) value;
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).subtitleText.setText(String.valueOf(speed));
                SharedPreferences preferences = AppSettings.preferences;
                // AppSettings.preferences must be initialized before this slider moves, or this
                // branch throws.
                if (preferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                // apply() writes asynchronously. textLightActivity.speed is set directly so the new speed
                // takes effect without reading it back.
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNull(editor);
                editor.putInt("speed_text", speed);
                editor.apply();
                textLightActivity.speed = speed;
                return;
            }
        }
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        onSliderChanged(slider, value);
    }
}
