/*
 * Collects the pool's state: the first Ready state draws one unit into activity.nativeAd, later
 * Ready states reuse it, and every state but Shown redraws the held unit into nativeRefLayout.
 */
package app.obmefen.actions

import ads.AdState
import app.ads4.NativeAdUnit
import app.ads6.AdUnits
import com.torreza.flashlightled.ui.disco_light.ObmeFenActivity
import databinding.ActivityDiscoLightBinding

// The disco menu's native ad: the first ready ad of the disco home pool fills the menu's ad view.
class ObmeFenFlowCollector(private val activity: ObmeFenActivity) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        if (state == AdState.Ready && activity.nativeAd == null) {
            activity.nativeAd = AdUnits.nativeDiscoHomePool.showAd(activity, true, null) as NativeAdUnit?
        }
        if (state != AdState.Shown) {
            activity.nativeAd?.showAd((activity.binding as ActivityDiscoLightBinding).nativeRefLayout.root)
        }
    }
}
