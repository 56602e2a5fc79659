/*
 * Replays palette2 forever, running a new ColorFlashAction for each color on the main dispatcher
 * and then holding that color for one second before the next.
 */
package app.obmefen.sync

import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class BeatPulseSlow(private val activity: SyncActivity) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            for (color in activity.palette2) {
                withContext(Dispatchers.Main) {
                    ColorFlashAction(activity, color)()
                }
                // With three colors, one full pass takes about three seconds.
                delay(1000)
            }
        }
    }
}
