/*
 * Runs as a coroutine body that recolours the smooth screen from the microphone level until its
 * scope is cancelled. Each round reads the activity's recorder and blends the colour kept in the
 * activity's view model. It then paints that colour on the binding's container and sleeps for the
 * activity's interval.
 */
package smoothmodel

import android.animation.ArgbEvaluator
import android.graphics.Color
import app.ui.binding.ImageItemBinding
import com.torreza.flashlightled.ui.disco_light.smooth.SmoothActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Every interval the sound level (amplitude / 2700, 0..12) picks a hue around the colour wheel,
 * and the screen's colour moves a fifth of the way towards it, so it changes smoothly.
 */
class SmoothColorTask(val activity: SmoothActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val evaluator = ArgbEvaluator()
        while (scope.isActive) {
            // With no recorder the level is 0. An amplitude of 8100 gives 8100 / 2700 = 3, so a
            // hue of 90 degrees, while integer division makes 2699 still give 0.
            val level = (activity.mediaRecorder?.maxAmplitude ?: 0) / 2700
            val target = Color.HSVToColor(floatArrayOf(level * 30f, 1f, 1f))
            val viewModel = activity.viewModel
            viewModel.color = evaluator.evaluate(0.2f, viewModel.color, target) as Int
            // Only the background paint is moved to the main thread, because views may be touched
            // only there.
            withContext(Dispatchers.Main) {
                (activity.binding as ImageItemBinding).container.setBackgroundColor(viewModel.color)
            }
            delay(activity.interval)
        }
    }
}
