/*
 * A suspend function object whose scope argument goes unused; it paints only the bar at
 * DEFAULT_LEVEL_INDEX and never suspends, so it must run on the main thread.
 */
package app.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.torreza.flashlightled.ui.disco_light.level.LevelActivity
import kotlinx.coroutines.CoroutineScope

/** Lights the first level bar (level1) steadily in the view model's colour; the bars above it fade. */
class LevelStepCoroutine(val activity: LevelActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.levelViewModel
        activity.levelViews[LevelActivity.DEFAULT_LEVEL_INDEX]
            .setImageDrawable(ColorDrawable(Color.rgb(viewModel.red, viewModel.green, viewModel.blue)))
    }
}
