/*
 * Loops in a coroutine until its scope is cancelled, turning loud sound into colour changes on the
 * colour screen.
 */
package colorscreen

import android.graphics.Color
import app.ui.binding.ImageItemBinding
import com.torreza.flashlightled.ui.disco_light.colors.ColorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Every delayMillis the sound level (amplitude / 2700) is sampled; at level 1 or more the screen
 * takes a new random colour, in silence it keeps its colour.
 */
class ColorUpdateTask(val activity: ColorActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // Integer division: an amplitude of 5400 gives level 2 and 2699 gives 0; a missing
            // recorder counts as silence.
            val level = (activity.mediaRecorder?.maxAmplitude ?: 0) / 2700
            if (level >= 1) {
                val viewModel = activity.viewModel
                // The hue is random from 0 to 359 at full saturation and value, so every new
                // colour is vivid.
                viewModel.color = Color.HSVToColor(floatArrayOf(activity.random.nextInt(360).toFloat(), 1f, 1f))
                // The view is touched only on Dispatchers.Main, since the loop itself may run on
                // another thread.
                withContext(Dispatchers.Main) {
                    (activity.binding as ImageItemBinding).container.setBackgroundColor(viewModel.color)
                }
            }
            delay(activity.delayMillis)
        }
    }
}
