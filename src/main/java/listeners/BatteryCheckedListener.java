/*
 * Writes the switch's checked value straight to shared preferences each time it changes, keeping
 * no state of its own.
 */
package listeners;

import android.widget.CompoundButton;

import app.core.AppSettings;

/**
 * Checked-change handler of the advance settings' battery switch (kind 2): stores the switch as
 * "battery_bellow", which lets CallService flash under 20% battery.
 */
public final class BatteryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public BatteryCheckedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        AppSettings.preferences.edit().putBoolean("battery_bellow", checked).apply();
    }
}
