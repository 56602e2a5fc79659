package app.ads2

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.FlashLightActivity
import ze.h_2

/**
 * Connects this activity's collector to the shared native flashlight pool state.
 */
suspend fun FlashLightActivity.activityAdCoroutine() {
    h_2.h0(AdUnits.nativeFlashLightPool.state, NativeAdStateCollector(this, null))
}
