package app.ads2

import ads.AdState
import app.ads4.NativeAdUnit
import app.ads6.AdUnits
import com.torreza.flashlightled.ui.FlashLightActivity
import databinding.ActivityFlashLightBinding
import kotlinx.coroutines.flow.collectLatest

/**
 * Connects this activity's collector to the shared native flashlight pool state: the first ready
 * ad is taken and shown in the ad view.
 */
suspend fun FlashLightActivity.activityAdCoroutine() {
    AdUnits.nativeFlashLightPool.aggregateState.collectLatest { state ->
        if (state == AdState.Ready && nativeAd == null) {
            nativeAd = AdUnits.nativeFlashLightPool.showAd(this, true, null) as NativeAdUnit?
        }
        if (state != AdState.Shown) {
            nativeAd?.showAd((binding as ActivityFlashLightBinding).nativeRefLayout.root)
        }
    }
}
