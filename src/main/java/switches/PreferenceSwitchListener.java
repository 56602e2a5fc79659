/*
 * Each constant is one shared listener tied to its own preference key. Every check change writes
 * that key at once through apply, so any number of switches can share a constant.
 */
package switches;

import android.widget.CompoundButton;

import app.core.AppSettings;

/** A settings switch stored under its preference: auto-on at start, sound. */
public enum PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    AUTO_ON("auto_flash_on"),
    SOUND("sound");

    private final String key;

    PreferenceSwitchListener(String key) {
        this.key = key;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.preferences.edit().putBoolean(key, isChecked).apply();
    }
}
