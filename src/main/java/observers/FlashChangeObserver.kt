/*
 * Restarts the screen's flash pattern each time the selected stop changes.
 */
package observers

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.torreza.flashlightled.ui.screen_light.ScreenLightActivity
import flash.FlashMode
import kotlinx.coroutines.launch

/**
 * The screen light's flashState (kind 10): the running pattern is cancelled and the stop's pattern
 * runs as the screen's job, the colour alternating with black (stop 1, OFF, keeps the colour).
 */
class FlashChangeObserver(private val activity: ScreenLightActivity, private val kind: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        // Cancelling first means two patterns never drive the colour at once.
        activity.job?.cancel()
        activity.job = activity.lifecycleScope.launch {
            // value indexes the enum: 0 is SOS, 1 is ALWAYS, and 2 to 5 are FLASH_2 to FLASH_5.
            // For 3, FLASH_3 shows the colour for 300 ms and black for 300 ms. The colour is read
            // at each on step, so a new pick appears on the next flash.
            FlashMode.values()[value].run { on ->
                activity.setColor(if (on) activity.mViewModel.colorState.value else Color.BLACK)
            }
        }
    }
}
