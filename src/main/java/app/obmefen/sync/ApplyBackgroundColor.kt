package app.obmefen.sync

import android.graphics.drawable.ColorDrawable
import app.ui.binding.ActivitySyncBinding
import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity
import kotlin.jvm.internal.Ref

class ApplyBackgroundColor(
    private val activity: SyncActivity, 
    private val color: Int,
    private val flagRef: Ref.BooleanRef
) {
    /**
     * Callers invoke this on the main thread because it sets a view background. The flag still
     * flips when torch is null.
     */
    operator fun invoke() {
        (activity.binding as ActivitySyncBinding).colorView.setBackground(ColorDrawable(color))
        // Reports the current flag state, then flips it for the next color
        activity.torch?.setFlashOn(flagRef.element)
        flagRef.element = !flagRef.element
    }
}
