/*
 * Runs startObmeFenCoroutine once the activity is at least started; whenStarted pauses the block
 * while stopped.
 */
package app.obmefen.actions

import androidx.lifecycle.whenStarted
import com.torreza.flashlightled.ui.disco_light.ObmeFenActivity

suspend fun startObmeFenLifecycleCoroutine(activity: ObmeFenActivity) {
    activity.lifecycle.whenStarted { startObmeFenCoroutine(activity) }
}
