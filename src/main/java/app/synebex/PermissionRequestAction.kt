/*
 * Runs one of two permission actions picked by the constructor's mode: modes 0, 1 and 3 ask for
 * READ_PHONE_STATE through the activity's launcher, while mode 2 and any other value open the
 * app's settings page.
 */
package app.synebex

import android.Manifest
import android.util.Log
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity

class PermissionRequestAction(
    private val activity: AdvanceSettingLightActivity,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0, 1, 3 -> {
                activity.phoneStatePermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
            2 -> {
                AdvanceSettingLightActivity.openAppSettings(activity)
                Log.e(" ", "dddddddddddddd")
            }
            else -> {
                AdvanceSettingLightActivity.openAppSettings(activity)
            }
        }
    }
}
