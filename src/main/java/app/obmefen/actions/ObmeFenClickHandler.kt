/*
 * Handles taps on the disco-light menu. Each instance is bound to one button by its index: it logs
 * an analytics event, then opens the matching screen. Screens that need RECORD_AUDIO check it
 * first; if it is missing, a PermissionRequestDialog is shown carrying an ObmeFenActionTask. The
 * task uses its own numbering, so click 0 maps to task 1 and click 11 to task 7. Index 3 calls
 * handleBackPress, 4 and 5 only show a coming-soon toast, and any other index opens the sync
 * screen.
 */
package app.obmefen.actions

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.obmefen.dialogs.PermissionRequestDialog
import databinding.ActivityDiscoLightBinding
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.disco_light.ObmeFenActivity
import com.torreza.flashlightled.ui.disco_light.colors.ColorActivity
import com.torreza.flashlightled.ui.disco_light.flare.FlareActivity
import com.torreza.flashlightled.ui.disco_light.gradient.GradientActivity
import com.torreza.flashlightled.ui.disco_light.level.LevelActivity
import com.torreza.flashlightled.ui.disco_light.shake.ShakeActivity
import com.torreza.flashlightled.ui.disco_light.siren.SirenActivity
import com.torreza.flashlightled.ui.disco_light.smooth.SmoothActivity
import com.torreza.flashlightled.ui.disco_light.strobe.StrobeActivity
import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity
import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity
import analytics.AppAnalytics

// Screens that need the microphone open directly once it is granted, otherwise a dialog asks for it
class ObmeFenClickHandler(val activity: ObmeFenActivity, val index: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                // Logged before the permission check, so every click is counted, whether the
                // screen opens or the dialog appears. Nothing is logged while AppAnalytics.firebaseAnalytics is null.
                AppAnalytics.firebaseAnalytics?.logEvent("go_smooth_click", null)
                // The permission is checked on every tap rather than cached, so a grant or
                // revocation made in settings takes effect on the next tap.
                if (ContextCompat.checkSelfPermission(
                        activity, android.Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.startActivity(
                        Intent(activity, SmoothActivity::class.java)
                    )
                } else {
                    val dialog = PermissionRequestDialog()
                    // Task index 1 records SmoothActivity as the target and launches the
                    // permission request. The dialog only holds the task as its action.
                    dialog.action = ObmeFenActionTask(activity, 1)
                    // Every dialog in this class is shown with this same tag, so the tag alone
                    // does not reveal which button opened it.
                    dialog.show(
                        activity.supportFragmentManager,
                        "ObmeFenActivity"
                    )
                }
            }

            1 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("go_shake_click", null)

                // No permission check here; the shake screen opens directly.
                activity.startActivity(
                    Intent(activity, ShakeActivity::class.java)
                )
            }

            2 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("go_color_click", null)
                if (ContextCompat.checkSelfPermission(
                        activity, android.Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.startActivity(
                        Intent(activity, ColorActivity::class.java)
                    )
                } else {
                    val dialog = PermissionRequestDialog()
                    // Click index 2 and task index 2 both refer to ColorActivity.
                    dialog.action = ObmeFenActionTask(activity, 2)
                    dialog.show(
                        activity.supportFragmentManager,
                        "ObmeFenActivity"
                    )
                }
            }

            3 -> {
                // Unlike the other cases, no analytics event is logged.
                activity.handleBackPress()
            }

            // The cast requires activity.binding to hold an ActivityDiscoLightBinding, or it
            // throws ClassCastException. Disabling the disco view means a disabled button no
            // longer delivers clicks, so later taps log nothing and show no toast while it stays
            // disabled.
            4 -> {
                (activity.binding as ActivityDiscoLightBinding).disco.isEnabled = false
                AppAnalytics.firebaseAnalytics?.logEvent(
                    "go_disco_click", null
                )
                Toast.makeText(
                    activity, activity.resources.getText(R.string.comming_soon), Toast.LENGTH_SHORT
                ).show()
            }

            // Same toast as index 4, but this button stays enabled, so every tap logs the event
            // again.
            5 -> {
                AppAnalytics.firebaseAnalytics?.logEvent(
                    "go_custom_click", null
                )
                Toast.makeText(
                    activity, activity.resources.getText(R.string.comming_soon), Toast.LENGTH_SHORT
                ).show()
            }

            6 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("go_strobe_click", null)
                if (ContextCompat.checkSelfPermission(
                        activity, android.Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.startActivity(
                        Intent(activity, StrobeActivity::class.java)
                    )
                } else {
                    val dialog = PermissionRequestDialog()
                    // Click index 6 maps to task index 3, StrobeActivity.
                    dialog.action = ObmeFenActionTask(activity, 3)
                    dialog.show(
                        activity.supportFragmentManager,
                        "ObmeFenActivity"
                    )
                }
            }

            7 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("go_flare_click", null)
                if (ContextCompat.checkSelfPermission(
                        activity, android.Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.startActivity(
                        Intent(activity, FlareActivity::class.java)
                    )
                } else {
                    val dialog = PermissionRequestDialog()
                    // Click index 7 maps to task index 4, FlareActivity.
                    dialog.action = ObmeFenActionTask(activity, 4)
                    dialog.show(
                        activity.supportFragmentManager,
                        "ObmeFenActivity"
                    )
                }
            }

            8 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("go_siren_click", null)
                // The siren screen opens without a permission check.
                activity.startActivity(
                    Intent(activity, SirenActivity::class.java)
                )
            }

            9 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("go_level_click", null)
                if (ContextCompat.checkSelfPermission(
                        activity, android.Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.startActivity(
                        Intent(activity, LevelActivity::class.java)
                    )
                } else {
                    val dialog = PermissionRequestDialog()
                    // Click index 9 maps to task index 5, LevelActivity.
                    dialog.action = ObmeFenActionTask(activity, 5)
                    dialog.show(
                        activity.supportFragmentManager,
                        "ObmeFenActivity"
                    )
                }
            }

            10 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("go_tiles_click", null)
                if (ContextCompat.checkSelfPermission(
                        activity, android.Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.startActivity(
                        Intent(activity, TilesActivity::class.java)
                    )
                } else {
                    val dialog = PermissionRequestDialog()
                    // Click index 10 maps to task index 6, TilesActivity.
                    dialog.action = ObmeFenActionTask(activity, 6)
                    dialog.show(
                        activity.supportFragmentManager,
                        "ObmeFenActivity"
                    )
                }
            }

            11 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("go_gradient_click", null)
                if (ContextCompat.checkSelfPermission(
                        activity, android.Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.startActivity(
                        Intent(activity, GradientActivity::class.java)
                    )
                } else {
                    val dialog = PermissionRequestDialog()
                    // Click index 11 maps to task index 7, GradientActivity.
                    dialog.action = ObmeFenActionTask(activity, 7)
                    dialog.show(
                        activity.supportFragmentManager,
                        "ObmeFenActivity"
                    )
                }
            }

            else -> {
                // Any index outside 0..11, negatives included, lands here and opens SyncActivity
                // without a permission check.
                AppAnalytics.firebaseAnalytics?.logEvent("go_sync_click", null)
                activity.startActivity(
                    Intent(activity, SyncActivity::class.java)
                )
            }
        }
    }
}
