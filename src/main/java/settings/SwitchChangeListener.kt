/*
 * Stores a settings switch's checked state as soon as it changes, taking the preference key from
 * AppSettings.
 */
package settings

import android.widget.CompoundButton
import app.core.AppSettings

/** A settings switch's change: kind 0 stores auto_flash_on, kind 1 flash_on_when_close_app. */
class SwitchChangeListener(@JvmField val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any kind other than 0, not just 1, selects the close-app key.
        val key = if (kind == 0) AppSettings.autoFlashOn.key else AppSettings.flashOnWhenCloseApp.key
        AppSettings.preferences.edit().putBoolean(key, isChecked).apply()
    }
}
