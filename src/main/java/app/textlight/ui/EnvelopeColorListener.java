/*
 * Applies a color picked in a color picker view to the text light screen, with kind choosing its
 * role. Kind 0 treats it as the text color: it is saved through AppSettings.setTextColorPalette
 * and painted on the preview text and the top icon. Any other kind treats it as the background: it
 * paints the slider container and bottom icon, recolors the value and label text with a contrast
 * color derived from the pick, and hands the color to the activity's applyBackgroundColor.
 * fromUser is not checked, so programmatic selections are applied, and for kind 0 stored, just
 * like user picks.
 */
package app.textlight.ui;

import app.ui.binding.ColorPickerScreenBinding;

import android.util.Log;

import app.core.AppSettings;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import com.torreza.flashlightled.ui.textLight.TextLightActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EnvelopeColorListener implements ColorEnvelopeListener {
    public final int kind;
    public final TextLightActivity activity;

    public EnvelopeColorListener(TextLightActivity activityInstance, int kind) {
        this.kind = kind;
        this.activity = activityInstance;
    }

    @Override
    public final void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
        TextLightActivity textLightActivity = this.activity;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(textLightActivity, "this$0");
                Log.e("@@@AAA", "envelope: " + colorEnvelope.getHexCode());
                // Read once so the stored setting and both painted views get the same value.
                int color = colorEnvelope.getColor();
                AppSettings.setTextColorPalette(color);
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).buttonText.setTextColor(color);
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).iconTop.setBackgroundColor(color);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(textLightActivity, "this$0");
                Log.e("@@@AAA", "envelope: " + colorEnvelope.getHexCode());
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).sliderContainer.setBackgroundColor(colorEnvelope.getColor());
                // One contrast color is computed and shared by the value and label text, so both
                // get the same shade derived from the picked color.
                int contrastColor = TextLightActivity.contrastTextColor(textLightActivity, colorEnvelope.getColor());
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).valueText.setTextColor(contrastColor);
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).labelText.setTextColor(contrastColor);
                ((ColorPickerScreenBinding) textLightActivity.getBinding()).iconBottom.setBackgroundColor(colorEnvelope.getColor());
                textLightActivity.applyBackgroundColor(colorEnvelope.getColor());
                break;
            }
        }
    }
}
