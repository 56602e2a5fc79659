/*
 * Each new value cancels the pattern still running first, so at most one pattern drives the torch
 * at a time.
 */
package callbacks

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.torreza.flashlightled.ui.main.MainActivity
import flash.FlashMode
import kotlinx.coroutines.launch

/**
 * The main screen's flashEvents (kind 8): the running pattern is cancelled, then the torch goes
 * off, or the new pattern runs as the screen's flashJob.
 */
class FlashEventsObserver(private val activity: MainActivity, private val kind: Int) : Observer<FlashMode?> {
    override fun onChanged(value: FlashMode?) {
        activity.flashJob?.cancel()
        if (value == null) {
            activity.torch.setFlashOn(false)
        } else {
            // run is handed a callback that sets the torch to each Boolean it passes; the job is
            // stored so the next value can cancel it.
            activity.flashJob = activity.lifecycleScope.launch { value.run { activity.torch.setFlashOn(it) } }
        }
    }
}
