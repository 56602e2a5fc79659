/*
 * Runs as a coroutine body that, while its scope is active, turns the recorder's amplitude into an
 * integer level and sets the view model's colour for it. It then walks the level views from index
 * 0 up to that level. Each step runs a LevelStepCoroutine on the main dispatcher, and each view
 * above index 0 gets a new fade from the current colour to black through LevelTransitionCoroutine,
 * which reads the same shared level holder. The cycle repeats after a 200 ms pause.
 */
package app.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import com.torreza.flashlightled.ui.disco_light.level.LevelActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** Polls the recorder's amplitude every 200 ms and lights the matching number of level views. */
class LevelMonitorCoroutine(val activity: LevelActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val level = Ref.ObjectRef<Int>()
            // A missing recorder yields 1, which the division below turns into level 0.
            level.element = activity.recorder?.maxAmplitude ?: 1
            // Integer division buckets the amplitude: 9000 / 2900 gives 3, which picks (128, 255,
            // 0), and anything from 31900 up gives 11 or more and white.
            level.element = level.element / 2900
            // At level 0 the colour from the last cycle stays in place.
            if (level.element > 0) {
                when (level.element) {
                    0 -> activity.levelViewModel.setColor(255, 0, 0)
                    1 -> activity.levelViewModel.setColor(255, 128, 0)
                    2 -> activity.levelViewModel.setColor(255, 255, 0)
                    3 -> activity.levelViewModel.setColor(128, 255, 0)
                    4 -> activity.levelViewModel.setColor(0, 255, 0)
                    5 -> activity.levelViewModel.setColor(0, 255, 128)
                    6 -> activity.levelViewModel.setColor(0, 128, 255)
                    7 -> activity.levelViewModel.setColor(0, 0, 255)
                    8 -> activity.levelViewModel.setColor(127, 0, 255)
                    9 -> activity.levelViewModel.setColor(255, 0, 255)
                    10 -> activity.levelViewModel.setColor(255, 0, 127)
                    else -> activity.levelViewModel.setColor(255, 255, 255)
                }
            }
            // Clamps the level so it can index levelViews; with no views it becomes -1 and the
            // loop below is skipped.
            if (level.element >= activity.levelViews.size) {
                level.element = activity.levelViews.size - 1
            }
            val lastIndex = level.element
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    withContext(Dispatchers.Main, LevelStepCoroutine(activity))
                    if (index != 0) {
                        val viewModel = activity.levelViewModel
                        val drawable = TransitionDrawable(
                            arrayOf<Drawable>(
                                ColorDrawable(Color.rgb(viewModel.red, viewModel.green, viewModel.blue)),
                                ColorDrawable(Color.BLACK)
                            )
                        )
                        // Fade time shrinks toward the top: at level 3, view 1 fades over 1000 ms,
                        // view 2 over 500 ms and view 3 at once.
                        withContext(Dispatchers.Main, LevelTransitionCoroutine(activity, index, drawable, level))
                    }
                    if (index == lastIndex) break
                    index++
                }
            }
            delay(200)
        }
    }
}
