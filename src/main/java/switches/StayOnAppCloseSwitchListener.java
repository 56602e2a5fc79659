/*
 * One shared, stateless listener that stores the switch's state under its fixed key on every
 * change, through apply.
 */
package switches;

import android.widget.CompoundButton;

import app.core.AppSettings;

/** The settings' stay-on switch: whether the torch stays on when the app closes. */
public enum StayOnAppCloseSwitchListener implements CompoundButton.OnCheckedChangeListener {
    INSTANCE;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.preferences.edit().putBoolean("flash_on_when_close_app", isChecked).apply();
    }
}
