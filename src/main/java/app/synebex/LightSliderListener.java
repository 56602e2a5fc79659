/*
 * Saves the flash-on or flash-off duration slider to preferences as it moves and mirrors the value
 * in the label next to it. onValueChange forwards every change to onSliderChanged, which picks the
 * key and label by kind: 0 for flash_on, any other kind for flash_off.
 */
package app.synebex;

import android.content.SharedPreferences;

import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;
import com.google.android.material.slider.Slider;

import androidx.annotation.NonNull;

import app.core.AppSettings;
import app.ui.binding.AdvanceSettingLightBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LightSliderListener implements Slider.OnChangeListener {
    public final int kind;
    public final AdvanceSettingLightActivity activity;

    @Override // Slider.OnChangeListener
    public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        // Every value is handled whether or not fromUser is set, so a value set in code is stored
        // and shown as well.
        switch (this.kind) {
            default:
                onSliderChanged(slider, value);
                return;
        }
    }

    public LightSliderListener(AdvanceSettingLightActivity advanceSettingLightActivity, int kind) {
        this.kind = kind;
        this.activity = advanceSettingLightActivity;
    }

    /**
     * Throws an UninitializedPropertyAccessException if AppSettings.preferences has not been
     * assigned. The label is set before that check, so it already shows the new value even then.
     */
    public final void onSliderChanged(Slider slider, float value) {
        String valueOf;
        AdvanceSettingLightActivity advanceSettingLightActivity2 = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity2, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                AdvanceSettingLightBinding advanceSettingLightBinding = (AdvanceSettingLightBinding) advanceSettingLightActivity2.getBinding();
                // The float is truncated toward zero, not rounded, for both the label and the
                // stored int: 12.9 shows as "12" and stores 12.
                valueOf = String.valueOf((int) value);
                advanceSettingLightBinding.tvFlashOn.setText(valueOf);
                SharedPreferences edit = AppSettings.preferences;
                if (edit != null) {
                    SharedPreferences.Editor edit2 = edit.edit();
                    Intrinsics.checkNotNull(edit2);
                    edit2.putInt("flash_on", (int) value);
                    // apply writes in the background, so rapid slider moves cause no disk wait on
                    // the UI thread, and the last value applied is the one kept.
                    edit2.apply();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity2, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                AdvanceSettingLightBinding advanceSettingLightBinding2 = (AdvanceSettingLightBinding) advanceSettingLightActivity2.getBinding();
                valueOf = String.valueOf((int) value);
                advanceSettingLightBinding2.tvFlashOff.setText(valueOf);
                SharedPreferences edit3 = AppSettings.preferences;
                if (edit3 != null) {
                    SharedPreferences.Editor edit4 = edit3.edit();
                    Intrinsics.checkNotNull(edit4);
                    edit4.putInt("flash_off", (int) value);
                    edit4.apply();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
        }
    }
}
