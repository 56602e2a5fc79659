package app.morse

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.morse.MorseActivity
import kotlin.jvm.internal.L
import kotlinx.coroutines.flow.collectLatest

suspend fun MorseActivity.MorseLifecycleCoroutine() {
    val activity = this
    // collectLatest cancels a running StartMorseBlock whenever a newer update arrives.
    activity.lifecycle.L {
        AdUnits.instance.updates.collectLatest { activity.StartMorseBlock() }
    }
}
