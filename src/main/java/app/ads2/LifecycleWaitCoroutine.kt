package app.ads2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torreza.flashlightled.ui.FlashLightActivity

/**
 * activityAdCoroutine runs while this activity's lifecycle is at least started.
 */
suspend fun FlashLightActivity.lifecycleWaitCoroutine() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activityAdCoroutine()
    }
}
