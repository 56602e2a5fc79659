/*
 * One shared listener with no state of its own that writes the switch's new state on every change.
 * apply commits it in memory at once and to disk later.
 */
package switches;

import android.widget.CompoundButton;

import app.core.AppSettings;

/** The settings' shortcut switch: its state is stored under short_cut_on. */
public enum ShortcutSwitchListener implements CompoundButton.OnCheckedChangeListener {
    INSTANCE;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.preferences.edit().putBoolean("short_cut_on", isChecked).apply();
    }
}
