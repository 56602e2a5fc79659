/*
 * Shows a light pro speed slider's value in the matching text view of the activity's binding and
 * stores it in the shared preferences. Each slider gets its own instance, with the kind fixed when
 * it is built. fromUser is never read, so a value set from code is shown and stored just like a
 * drag.
 */
package screens;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.torreza.flashlightled.ui.FlashLightActivity;

import app.core.AppSettings;
import databinding.ActivityFlashLightBinding;

/**
 * Light pro's speed sliders: kind 0 shows and stores flash_on, any other kind flash_off. The value
 * is truncated to whole milliseconds, so label and preference agree.
 */
public final class SpeedSliderListener implements Slider.OnChangeListener {
    public final FlashLightActivity activity;
    public final int kind;

    public SpeedSliderListener(FlashLightActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        ActivityFlashLightBinding binding = (ActivityFlashLightBinding) activity.getBinding();
        // The cast drops the fraction instead of rounding, so 130.7 becomes 130 and 99.9 becomes
        // 99. The label and the preference then get the same int.
        int speed = (int) value;
        if (kind == 0) {
            binding.textFlashOn.setText(String.valueOf(speed));
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so storing on every step of a drag does not block the UI.
            AppSettings.preferences.edit().putInt("flash_on", speed).apply();
        } else {
            binding.textFlashOff.setText(String.valueOf(speed));
            AppSettings.preferences.edit().putInt("flash_off", speed).apply();
        }
    }
}
