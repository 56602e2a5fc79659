/*
 * Two suspend helpers time full-screen ads. delayInterstitialSafe waits InterAdState.safeTimeout
 * ms and then sets InterAdState.safeForOtherInters to true. showAppOpenAd waits 200 ms and then
 * reads the current activity, callback and pool from AppOpenManager. It shows an ad only if the
 * pool is enabled, is Ready, and the last click is far enough in the past. Every refusal after the
 * pool check calls onAdDismissed, so the caller's flow goes on without the ad.
 */
package app.ads

import adshow.ListenerCallback
import adshow.ListenerHolder
import ads.AdState
import android.app.Activity
import android.util.Log
import app.ui.clicks.ClickUtils
import appopen.AppOpenAdUnit
import com.fenvano.ads.openapp.AppOpenManager
import com.google.android.gms.ads.appopen.AppOpenAd
import app.adstate.AdState as InterAdState
import kotlinx.coroutines.delay

suspend fun delayInterstitialSafe() {
    Log.e(
        "@@@XXX",
        "delay " + InterAdState.safeTimeout + " ms, safeForOtherInters = " + InterAdState.safeForOtherInters
    )
    // The flag is set only after the full wait. If the coroutine is cancelled during delay, the
    // function stops there and the flag is left as it was.
    delay(InterAdState.safeTimeout.toLong())
    InterAdState.safeForOtherInters = true
    Log.e("@@@XXX", "Finish delaysafeForOtherInters = " + InterAdState.safeForOtherInters)
}


suspend fun showAppOpenAd() {
    delay(200)
    // With no current activity or no pool, the function returns without calling any callback.
    if (AppOpenManager.currentActivity.get() != null) {
        val activity: Activity = AppOpenManager.currentActivity.get()!! as Activity
        val callback = AppOpenManager.adCallback
        val pool = AppOpenManager.appOpenPool
        if (pool != null) {
            val poolName = pool.name
            val tag = pool.tag
            Log.d(tag, "showAds pool: $poolName")
            if (!pool.enabled) {
                Log.e(tag, "showAds: pool $poolName disabled")
                callback?.onAdDismissed()
            } else if (System.currentTimeMillis() - ClickUtils.lastActionTime <= ClickUtils.minInterval) {
                Log.e(tag, "showAd Pool: $poolName not enough time")
                callback?.onAdDismissed()
            } else if (pool.state != AdState.Ready) {
                Log.e(tag, "showAds: pool $poolName not ready")
                callback?.onAdDismissed()
            } else {
                // A null result from showAd ends the function without calling the callback.
                val ad = pool.showAd(activity, false, null) as AppOpenAdUnit?
                if (ad != null) {
                    // From here on, dismissals go through the holder rather than the raw callback,
                    // so the holder also sees the pool and activity.
                    val callbackHolder = ListenerHolder(false, callback, pool, activity)
                    val name = ad.name
                    val status = ad.state
                    val itemTag = ad.tag
                    Log.d(itemTag, "showAd: $name - status: ${status.value}")
                    // The unit's own state is checked again, apart from the pool state. Only Ready
                    // with a non-null AppOpenAd leads to a show.
                    when (status.value) {
                        AdState.None, AdState.Loading -> {
                            Log.e(itemTag, "showAd: $name not ready")
                            callbackHolder.onAdDismissed()
                        }

                        AdState.Ready -> {
                            val appOpenAd = ad.ad as AppOpenAd?
                            if (appOpenAd != null) {
                                // The callback is attached before show, so the holder receives the
                                // ad's full-screen events.
                                appOpenAd.fullScreenContentCallback =
                                    ListenerCallback(callbackHolder, ad, 1)
                                appOpenAd.show(activity)
                            } else {
                                callbackHolder.onAdDismissed()
                            }
                        }

                        AdState.Failure -> {
                            Log.e(itemTag, "showAd: $name failed to load")
                            callbackHolder.onAdDismissed()
                        }

                        AdState.Shown -> {
                            Log.e(itemTag, "showAd: $name already shown")
                            callbackHolder.onAdDismissed()
                        }
                    }
                }
            }
        }
    }
}
