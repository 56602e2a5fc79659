/*
 * Suspends for the home activity's whole life. It restarts its collection each time the screen
 * starts and stops it when the screen stops.
 */
package homeactions

import ads.AdState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ads4.NativeAdUnit
import app.ads6.AdUnits
import app.ui.binding.ActivityMainBinding
import com.torreza.flashlightled.ui.home.MainActivity
import kotlinx.coroutines.flow.collectLatest

// The home's native ad: while the home is started, the first ready ad of nativeHomePool fills the ad view.
internal suspend fun showHomeNativeAd(activity: MainActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        AdUnits.nativeHomePool.aggregateState.collectLatest { state ->
            if (state == AdState.Ready && activity.nativeAd == null) {
                activity.nativeAd = AdUnits.nativeHomePool.showAd(activity, true, null) as NativeAdUnit?
            }
            // Any state but Shown puts the held ad into the ad slot again, and with no ad held
            // this does nothing.
            if (state != AdState.Shown) {
                activity.nativeAd?.showAd((activity.binding as ActivityMainBinding).nativeRefLayout.root)
            }
        }
    }
}
