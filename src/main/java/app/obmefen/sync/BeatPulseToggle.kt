/*
 * Replays palette4 in a 50 ms rhythm, applying each color through ApplyBackgroundColor on the main
 * dispatcher until the scope is cancelled.
 */
package app.obmefen.sync

import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Cycles the background through palette4, toggling the shared flag on each color.
 */
class BeatPulseToggle(
    private val activity: SyncActivity,
    private val flagRef: Ref.BooleanRef
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            activity.palette4.forEach { color ->
                withContext(Dispatchers.Main) {
                    // The same flagRef is passed on every call, so the flag keeps flipping across
                    // passes: with three colors and a false start, a pass gives false, true,
                    // false, and the next pass starts at true.
                    ApplyBackgroundColor(activity, color, flagRef)()
                }
                delay(50)
            }
        }
    }
}
