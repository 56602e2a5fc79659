package app.ads2

import com.torreza.flashlightled.ui.FlashLightActivity
import kotlin.jvm.internal.k_2

/**
 * activityAdCoroutine runs inside the block that k_2.L is given with this activity's lifecycle.
 */
suspend fun FlashLightActivity.lifecycleWaitCoroutine() {
    k_2.L(lifecycle) {
        activityAdCoroutine()
    }
}
