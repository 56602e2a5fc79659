/*
 * Each call wraps the stored colour in a new ColorDrawable and sets it on colorView; the binding
 * must be an ActivitySyncBinding.
 */
package app.obmefen.sync

import android.graphics.drawable.ColorDrawable
import app.ui.binding.ActivitySyncBinding
import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity

/**
 * One step of the colour-only pulses (BeatPulseFast, BeatPulseMedium, BeatPulseSlow): paints the
 * screen with the colour. Callers run it on the main thread.
 */
class ColorFlashAction(
    private val activity: SyncActivity,
    private val color: Int
) {
    operator fun invoke() {
        (activity.binding as ActivitySyncBinding).colorView.setBackground(ColorDrawable(color))
    }
}
