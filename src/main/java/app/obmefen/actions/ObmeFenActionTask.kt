/*
 * Runs one follow-up step of the microphone permission flow, chosen by the index given at
 * construction. The step either asks for the permission again, records the screen to open in
 * activity.targetClass and then requests the permission, or opens the app's page in system
 * settings through activity.resultLauncher. Instances are handed to dialogs as their action. Case
 * 0 builds a second instance with index 8 for the settings dialog.
 */
package app.obmefen.actions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.obmefen.dialogs.PermissionSettingsDialog
import com.torreza.flashlightled.ui.disco_light.ObmeFenActivity
import com.torreza.flashlightled.ui.disco_light.colors.ColorActivity
import com.torreza.flashlightled.ui.disco_light.flare.FlareActivity
import com.torreza.flashlightled.ui.disco_light.gradient.GradientActivity
import com.torreza.flashlightled.ui.disco_light.level.LevelActivity
import com.torreza.flashlightled.ui.disco_light.smooth.SmoothActivity
import com.torreza.flashlightled.ui.disco_light.strobe.StrobeActivity
import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity

// index 0 asks for the microphone permission again or offers the settings dialog,
// 1..7 remember the screen to open and request the permission, any other opens the app's settings page
class ObmeFenActionTask(val activity: ObmeFenActivity, val index: Int) :
    () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // True when the user has declined before but further prompts are still allowed, so
                // the system prompt can reappear. False is taken here to mean prompting is
                // blocked, so the user is steered to settings instead.
                if (activity.shouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO)) {
                    activity.micPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
                } else {
                    val dialog = PermissionSettingsDialog()
                    // 8 lies outside 0..7, so when the dialog runs this action it falls into the
                    // else branch and opens the settings page.
                    dialog.action = ObmeFenActionTask(activity, 8)
                    dialog.show(
                        activity.supportFragmentManager,
                        "ObmeFenActivity"
                    )
                }
            }

            1 -> {
                // targetClass is assigned before the launch call, so it is already set when the
                // permission result comes back. Cases 2 to 7 repeat this with their own screen.
                activity.targetClass = SmoothActivity::class.java
                activity.micPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
            }

            2 -> {
                activity.targetClass = ColorActivity::class.java
                activity.micPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
            }

            3 -> {
                activity.targetClass = StrobeActivity::class.java
                activity.micPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
            }

            4 -> {
                activity.targetClass = FlareActivity::class.java
                activity.micPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
            }

            5 -> {
                activity.targetClass = LevelActivity::class.java
                activity.micPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
            }

            6 -> {
                activity.targetClass = TilesActivity::class.java
                activity.micPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
            }

            7 -> {
                activity.targetClass = GradientActivity::class.java
                activity.micPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
            }

            else -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Yields "package:" followed by this app's package name. This is the URI form the
                // details-settings action uses to choose which app's page to show.
                val uri = Uri.parse(
                    String.format("package:%s", activity.applicationContext.packageName)
                )
                intent.data = uri
                // Going through resultLauncher rather than startActivity gives the activity a
                // result callback when the user returns from settings.
                activity.resultLauncher.launch(intent)
            }
        }
    }

}
