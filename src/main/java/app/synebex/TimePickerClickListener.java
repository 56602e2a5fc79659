/*
 * Applies a time chosen in the picker to the advanced light screen: kind 0 sets the end time and
 * any other kind the start time. Each click reads the picker's hour and minute, formats them as
 * HH:MM, writes the text into the matching label and stores the same string in preferences under
 * end_all_day or start_all_day.
 */
package app.synebex;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;

import app.core.AppSettings;
import app.ui.binding.AdvanceSettingLightBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialTimePicker timePickerDialog;
    public final AdvanceSettingLightActivity activity;

    @Override
    public final void onClick(View view) {
        String endTime;
        String startTime;
        // The picker is read at click time, so the stored time is whatever it shows when the
        // button is pressed.
        MaterialTimePicker timePickerDialog = this.timePickerDialog;
        AdvanceSettingLightActivity owner = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(timePickerDialog, "$timePickerDialog");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // getHour is taken modulo 24, so 24 gives 0. Both values are zero-padded, so 7 and
                // 5 give "07:05".
                int endHour = timePickerDialog.getHour();
                int endMinute = timePickerDialog.getMinute();
                endTime = String.format("%02d:%02d", Integer.valueOf(endHour), Integer.valueOf(endMinute));

                ((AdvanceSettingLightBinding) owner.getBinding()).tvEndTime.setText(endTime);
                // The label is updated before preferences is checked, so if preferences is
                // unassigned the screen shows the new time while the exception stops the save.
                SharedPreferences endStore = AppSettings.preferences;
                if (endStore != null) {
                    SharedPreferences.Editor edit = endStore.edit();
                    Intrinsics.checkNotNull(edit);
                    // The same string that is shown is stored, so 23 and 0 are saved as "23:00"
                    // rather than as separate numbers.
                    edit.putString("end_all_day", endTime);
                    edit.apply();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(timePickerDialog, "$timePickerDialog");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                int startHour = timePickerDialog.getHour();
                int startMinute = timePickerDialog.getMinute();
                startTime = String.format("%02d:%02d", Integer.valueOf(startHour), Integer.valueOf(startMinute));

                ((AdvanceSettingLightBinding) owner.getBinding()).tvStartTime.setText(startTime);
                // Same order for the start time: label first, then the start_all_day write.
                SharedPreferences startStore = AppSettings.preferences;
                if (startStore != null) {
                    SharedPreferences.Editor edit2 = startStore.edit();
                    Intrinsics.checkNotNull(edit2);
                    edit2.putString("start_all_day", startTime);
                    edit2.apply();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
        }
    }

    /**
     * The picker is kept as given and only read in onClick.
     */
    public TimePickerClickListener(MaterialTimePicker pickerDialog, AdvanceSettingLightActivity advanceSettingLightActivity, int kind) {
        this.kind = kind;
        this.timePickerDialog = pickerDialog;
        this.activity = advanceSettingLightActivity;
    }
}
