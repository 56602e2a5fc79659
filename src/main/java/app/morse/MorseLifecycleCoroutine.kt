package app.morse

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.morse.MorseActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun MorseActivity.MorseLifecycleCoroutine() {
    val activity = this
    // collectLatest cancels a running showNativeAd whenever a newer update arrives.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        AdUnits.nativeMorsePool.aggregateState.collectLatest { activity.showNativeAd() }
    }
}
