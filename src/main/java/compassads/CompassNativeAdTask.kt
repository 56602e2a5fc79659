/*
 * Suspends for as long as its coroutine lives. Each time the compass screen is started it collects
 * the native pool's combined state, and it stops collecting when the screen drops below STARTED.
 */
package compassads

import ads.AdState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ads4.NativeAdUnit
import app.ads6.AdUnits
import com.torreza.flashlightled.ui.compass.CompassActivity
import databinding.ActivityCompassBinding
import kotlinx.coroutines.flow.collectLatest

// The compass's native ad: while the screen is started, the first ready ad of nativeCompassPool fills the ad view.
suspend fun showCompassNativeAd(activity: CompassActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest abandons the handling of a state as soon as a newer one arrives.
        AdUnits.nativeCompassPool.aggregateState.collectLatest { state ->
            if (state == AdState.Ready && activity.nativeAd == null) {
                // An ad is taken only while none is held, so later Ready states keep the same ad.
                activity.nativeAd = AdUnits.nativeCompassPool.showAd(activity, true, null) as NativeAdUnit?
            }
            if (state != AdState.Shown) {
                activity.nativeAd?.showAd((activity.binding as ActivityCompassBinding).nativeRefLayout.root)
            }
        }
    }
}
