/*
 * Replays palette1 forever, running a new ColorFlashAction for each color on the main dispatcher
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
 * Cycles through palette1 on the main thread, pausing 100 ms after each color.
 */
class BeatPulseFast(private val activity: SyncActivity) {
    suspend fun run(scope: CoroutineScope) {
        // isActive is read only between passes; a cancel during a pass ends it at withContext or
        // delay, which throw on cancellation.
        while (scope.isActive) {
            activity.palette1.forEach { color ->
                withContext(Dispatchers.Main) {
                    ColorFlashAction(activity, color)()
                }
                delay(100)
            }
        }
    }
}
