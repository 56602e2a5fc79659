/*
 * Saves each settings switch to the shared preferences as soon as it changes, then brings the
 * screen in line with the new value. The mute, ringtone and vibrate kinds share one rule: once all
 * three are off, incoming-call flashing is turned off and the view model's flash state is set to
 * false. The all-day kind shows or hides the start and end time rows. Every kind needs
 * AppSettings.preferences to be assigned first, and the all-off rule also needs the activity's
 * view model, or an UninitializedPropertyAccessException is thrown.
 */
package app.synebex;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;

import app.core.AppSettings;
import app.ui.binding.AdvanceSettingLightBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Checked-change handler shared by the settings switches. Preference keys by kind: 0 mute, 1
 * all_day, 2 notification_sms_apps, 3 ringtone, 4 vibrate.
 * target must be the activity, or the cast throws ClassCastException.
 */
public final class LightCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged; a value outside 0 to 4 matches no case, so the
     * listener does nothing.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AdvanceSettingLightActivity advanceSettingLightActivity;
        SyneBexViewModel viewModel;
        switch (this.kind) {
            case 0:
                // The cast runs before anything is written, so a wrong target type fails with
                // nothing stored.
                advanceSettingLightActivity = (AdvanceSettingLightActivity) this.target;
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity, "this$0");
                SharedPreferences edit = AppSettings.preferences;
                // A null preferences field means the store has not been assigned yet; the else
                // branch throws instead of dropping the change.
                if (edit != null) {
                    SharedPreferences.Editor edit2 = edit.edit();
                    Intrinsics.checkNotNull(edit2);
                    edit2.putBoolean("mute", isChecked);
                    // apply updates the in-memory values at once and writes to disk in the
                    // background, so the isMute call just below already sees the new value.
                    edit2.apply();
                    // Example: with ringtone and vibrate already off, turning mute off makes all
                    // three false, so incoming calls are disabled; turning mute on skips this
                    // block and only the preference changes.
                    if (!AppSettings.isMute() && !AppSettings.isRingtone() && !AppSettings.isVibrate()) {
                        AppSettings.setIncomingCall(false);
                        viewModel = advanceSettingLightActivity.advanceSettingViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("advanceSettingViewModel");
                            throw null;
                        }
                        // flashState is the same LiveData as incomingCallState in the view model,
                        // so observers of either field see this false.
                        viewModel.flashState.setValue(Boolean.FALSE);
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                // Reached when at least one of the three is still on, leaving everything but the
                // stored preference untouched.
                break;
            case 1:
                advanceSettingLightActivity = (AdvanceSettingLightActivity) this.target;
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity, "this$0");
                SharedPreferences edit3 = AppSettings.preferences;
                if (edit3 != null) {
                    SharedPreferences.Editor edit4 = edit3.edit();
                    Intrinsics.checkNotNull(edit4);
                    edit4.putBoolean("all_day", isChecked);
                    edit4.apply();

                    // The rows are made INVISIBLE rather than GONE, so they keep their space in
                    // the layout and the screen does not shift when all-day is toggled.
                    if (AppSettings.isAllDay()) {
                        ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).layoutStartTime.setVisibility(View.INVISIBLE);
                        ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).layoutEndTime.setVisibility(View.INVISIBLE);
                    } else {
                        // Before the rows reappear their text is refreshed from the stored start
                        // and end times, so they show the saved values rather than whatever text
                        // was there before.
                        AdvanceSettingLightBinding advanceSettingLightBinding = (AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding();
                        String startAllDay = AppSettings.getStartAllDay();
                        advanceSettingLightBinding.tvStartTime.setText(startAllDay);
                        AdvanceSettingLightBinding advanceSettingLightBinding2 = (AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding();
                        String endAllDay = AppSettings.getEndAllDay();
                        advanceSettingLightBinding2.tvEndTime.setText(endAllDay);
                        ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).layoutStartTime.setVisibility(View.VISIBLE);
                        ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).layoutEndTime.setVisibility(View.VISIBLE);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                break;
            case 2:
                advanceSettingLightActivity = (AdvanceSettingLightActivity) this.target;
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity, "this$0");
                SharedPreferences edit5 = AppSettings.preferences;
                // Stores the switch's own checked state, not the isChecked argument.
                boolean checked = ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).switchSmsApps.isChecked();
                SharedPreferences defaults = AppSettings.preferences;
                if (defaults != null) {
                    SharedPreferences.Editor edit6 = defaults.edit();
                    Intrinsics.checkNotNull(edit6);
                    edit6.putBoolean("notification_sms_apps", checked);
                    edit6.apply();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                // No screen change follows for this kind; only the preference is stored.
                break;
            case 3:
                advanceSettingLightActivity = (AdvanceSettingLightActivity) this.target;
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity, "this$0");
                SharedPreferences edit7 = AppSettings.preferences;
                if (edit7 != null) {
                    SharedPreferences.Editor edit8 = edit7.edit();
                    Intrinsics.checkNotNull(edit8);
                    edit8.putBoolean("ringtone", isChecked);
                    edit8.apply();
                    // Same all-off rule as for mute; the order of the three checks does not change
                    // the result.
                    if (!AppSettings.isRingtone() && !AppSettings.isVibrate() && !AppSettings.isMute()) {
                        AppSettings.setIncomingCall(false);
                        viewModel = advanceSettingLightActivity.advanceSettingViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("advanceSettingViewModel");
                            throw null;
                        }
                        viewModel.flashState.setValue(Boolean.FALSE);
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                break;
            case 4:
                advanceSettingLightActivity = (AdvanceSettingLightActivity) this.target;
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity, "this$0");
                SharedPreferences edit9 = AppSettings.preferences;
                if (edit9 != null) {
                    SharedPreferences.Editor edit10 = edit9.edit();
                    Intrinsics.checkNotNull(edit10);
                    edit10.putBoolean("vibrate", isChecked);
                    edit10.apply();
                    // Same rule for vibrate: incoming calls are disabled only when vibrate,
                    // ringtone and mute are all false.
                    if (!AppSettings.isVibrate() && !AppSettings.isRingtone() && !AppSettings.isMute()) {
                        AppSettings.setIncomingCall(false);
                        viewModel = advanceSettingLightActivity.advanceSettingViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("advanceSettingViewModel");
                            throw null;
                        }
                        viewModel.flashState.setValue(Boolean.FALSE);
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                break;
        }
    }

    /**
     * The target is stored as given; only onCheckedChanged casts it.
     */
    public LightCheckedListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }
}
