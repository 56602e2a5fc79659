/*
 * Combines two state flows into the single value the torch follows.
 */
package flash

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The main screen's torch: flashState is the power switch, flashMode the seek bar's pattern, and
 * flashEvents the pattern to light (null while off).
 */
class MainViewModel : ViewModel() {
    @JvmField
    val flashState = MutableStateFlow(false)

    @JvmField
    val flashMode = MutableStateFlow(FlashMode.ALWAYS)

    @JvmField
    val flashEvents: Flow<FlashMode?> = combine(flashState, flashMode) { on, mode -> if (on) mode else null }

    fun turnOnFlash() {
        flashState.value = true
    }
}
