package ui.fluid

import ads.AdState
import app.ads4.NativeAdUnit
import app.ads6.AdUnits
import app.ui.binding.ActivityFluidsBinding
import com.torreza.flashlightled.ui.fluid.FluidsActivity

class FluidsFlowCollector constructor(private val activity:FluidsActivity){
    /**
     * Suspends until the pool's flow completes or the calling coroutine is cancelled.
     */
    suspend fun showNativeAd(){
        // As on the home: the first ready ad of the pool fills the list's ad view.
        AdUnits.nativeFluidListPool.aggregateState.collect { state ->
            if (state == AdState.Ready && activity.nativeAd == null) {
                activity.nativeAd = AdUnits.nativeFluidListPool.showAd(activity, true, null) as NativeAdUnit?
            }
            if (state != AdState.Shown) {
                activity.nativeAd?.showAd((activity.binding as ActivityFluidsBinding).nativeRefLayout.root)
            }
        }
    }
}
