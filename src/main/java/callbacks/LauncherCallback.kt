/*
 * Reads the effect class from the activity at the moment the answer comes back, so the tile must
 * store it before launching the request.
 */
package callbacks

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import app.obmefen.actions.ObmeFenActionTask
import com.torreza.flashlightled.ui.disco_light.ObmeFenActivity

/**
 * The disco menu's microphone request result: granted opens the effect the tile chose
 * (targetClass); refused goes on as task 0 does, asking again while a rationale may be shown and
 * otherwise offering the settings page.
 */
class LauncherCallback(private val activity: ObmeFenActivity, private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            // With no class stored, a grant opens nothing and shows nothing.
            activity.targetClass?.let { activity.startActivity(Intent(activity, it)) }
        } else {
            ObmeFenActionTask(activity, 0)()
        }
    }
}
