/*
 * Replays palette3 forever, running a new ColorFlashAction for each color on the main dispatcher
 * until the given scope is cancelled.
 */
package app.obmefen.sync

import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Cycles through palette3 on the main thread, pausing 50 ms after each color.
 */
class BeatPulseMedium(private val activity: SyncActivity) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            activity.palette3.forEach { color ->
                withContext(Dispatchers.Main) {
                    ColorFlashAction(activity, color)()
                }
                // This wait runs back on the caller's context, so with four colors one pass lasts
                // about 200 ms plus drawing time.
                delay(50)
            }
        }
    }
}
