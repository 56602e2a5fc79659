/*
 * Reacts to each combined AdState for the two fullscreen native screens. On Ready it takes an ad
 * from the pool the screen names, unless one is already held. The full screen names the pool by a
 * field, the basic one by the POOL_NAME intent extra. For any state but Shown it then shows the
 * held unit. The pool lookup and showAd run on the caller's dispatcher; only the view work
 * switches to Main.
 */
package app.ads

import ads.AdLoadCoordinator
import ads.AdState
import app.ads4.NativeAdUnit
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import com.fenvano.ads.native_full.NativeFullscreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showNativeFullscreen(state: AdState, activity: NativeFullscreen2Activity) {
    // A pool ad is taken only on Ready and only while no ad unit is held, so repeated Ready states
    // don't pull a second ad. An unknown pool name leaves adUnit null.
    if (state == AdState.Ready) {
        if (activity.adUnit == null) {
            activity.adUnit =
                AdLoadCoordinator.poolsByName[activity.poolName]?.showAd(activity, true, null) as NativeAdUnit?
        }
    }
    // Every state except Shown, Ready included, ends in showAdWithBlur on the main dispatcher.
    if (state != AdState.Shown) {
        withContext(Dispatchers.Main) {
            activity.showAdWithBlur()
        }
    }
}

/**
 * Same steps as showNativeFullscreen, with the pool name read from the intent.
 */
suspend fun showNativeFullscreenBasic(state: AdState, activity: NativeFullscreenActivity) {
    if (state == AdState.Ready) {
        if (activity.adUnit == null) {
            activity.adUnit =
                AdLoadCoordinator.poolsByName[activity.intent?.extras?.getString("POOL_NAME")]?.showAd(activity, true, null) as NativeAdUnit?
        }
    }
    if (state != AdState.Shown) {
        withContext(Dispatchers.Main) {
            activity.showAdWithBlur()
        }
    }
}
