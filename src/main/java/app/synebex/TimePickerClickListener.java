package app.synebex;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;

import app.core.AppSettings;
import app.ui.binding.AdvanceSettingLightBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that applies the picked time. Kind 0 saves the end time, any other kind the start
 * time.
 */
public final class TimePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialTimePicker timePickerDialog;
    public final AdvanceSettingLightActivity activity;

    @Override
    public final void onClick(View view) {
        String format;
        String format2;
        int i = this.kind;
        MaterialTimePicker timePickerDialog = this.timePickerDialog;
        AdvanceSettingLightActivity owner = this.activity;
        int i2 = AdvanceSettingLightActivity.defaultState;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(timePickerDialog, "$timePickerDialog");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // getHour is taken modulo 24, so 24 gives 0. Both values are zero-padded, so 7 and
                // 5 give "07:05".
                int i3 = timePickerDialog.getHour();
                int i4 = timePickerDialog.getMinute();
                format = String.format("%02d:%02d", Integer.valueOf(i3), Integer.valueOf(i4));

                ((AdvanceSettingLightBinding) owner.getBinding()).tvEndTime.setText(format);
                // The stored string is the same text as the label, and the all-day switch shows it
                // again unchanged.
                SharedPreferences END_TIME = AppSettings.preferences;
                if (END_TIME != null) {
                    SharedPreferences.Editor edit = END_TIME.edit();
                    Intrinsics.checkNotNull(edit);
                    edit.putString("end_all_day", format);
                    edit.apply();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(timePickerDialog, "$timePickerDialog");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                int i5 = timePickerDialog.getHour();
                int i6 = timePickerDialog.getMinute();
                format2 = String.format("%02d:%02d", Integer.valueOf(i5), Integer.valueOf(i6));

                ((AdvanceSettingLightBinding) owner.getBinding()).tvStartTime.setText(format2);
                SharedPreferences START_TIME = AppSettings.preferences;
                if (START_TIME != null) {
                    SharedPreferences.Editor edit2 = START_TIME.edit();
                    Intrinsics.checkNotNull(edit2);
                    edit2.putString("start_all_day", format2);
                    edit2.apply();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
        }
    }

    public TimePickerClickListener(MaterialTimePicker pickerDialog, AdvanceSettingLightActivity advanceSettingLightActivity, int i) {
        this.kind = i;
        this.timePickerDialog = pickerDialog;
        this.activity = advanceSettingLightActivity;
    }
}
