/*
 * loadAd runs load in the pool's MainScope, repeating it within timeoutMs until one pass succeeds;
 * load walks the units in order and stops at the first success. show picks the first Ready unit,
 * forwards its full-screen events to the listener and, with reload set, starts a fresh load once
 * the ad closes.
 */
package app.interstitial

import ads.AdListener
import ads.AdLoadCoordinator
import ads.AdUnitLoader
import ads.AdState
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A pool of interstitial units, tried in order. show() shows the first loaded ad; with none, or
 * with the pool switched off, the listener hears onAdDismissed at once.
 */
class InterstitialPool(
    val units: Array<AdUnit>, val name: String, enabled: Boolean = true,
    val showLoading: Boolean = false, val loadingDelay: Int = 1000
) : AdLoadCoordinator(units as Array<AdUnitLoader>, enabled, MainScope()) {
    var loadingMessage: String? = null

    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<AdState> get() = aggregateState as StateFlow<AdState>

    override fun loadAd(context: Context, timeoutMs: Long, retryCount: Int, listener: AdListener?) {
        if (!enabled) return
        coroutineScope.launch {
            // On timeout the pending unit load is cancelled and the listener hears nothing more.
            withTimeoutOrNull(timeoutMs) {
                // 0..retryCount gives retryCount + 1 passes: retryCount 2 allows three passes over
                // all units.
                for (attempt in 0..retryCount) {
                    if (load(context, listener)) break
                }
            }
        }
    }

    suspend fun load(context: Context, listener: AdListener?): Boolean {
        for (unit in units) {
            if (unit.load(context)) {
                listener?.onAdLoaded(unit.unitId)
                return true
            }
        }
        // Only the last unit's error reaches the listener, and only when that unit has one.
        units.last().lastError?.let { listener?.onAdFailedToLoad(units.last().unitId, it) }
        return false
    }

    override fun showAd(activity: Activity, forceShow: Boolean, listener: AdListener?): AdUnitLoader? =
        units.firstOrNull { it.stateFlow.value == AdState.Ready }

    fun show(activity: Activity, forceShow: Boolean, reload: Boolean, listener: AdListener?) {
        val unit = showAd(activity, forceShow, listener) as AdUnit?
        if (!enabled || unit == null) {
            listener?.onAdDismissed()
            // The reload uses a 30-second limit and no extra passes.
            if (reload) loadAd(activity.applicationContext, 30000L, 0, null)
            return
        }
        unit.show(activity, object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                listener?.onAdOpened(unit.unitId)
            }

            override fun onAdDismissedFullScreenContent() {
                listener?.onAdClosed(unit.unitId)
                if (reload) loadAd(activity.applicationContext, 30000L, 0, null)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                // A failed show does not start a reload.
                listener?.onAdFailedToShow(unit.unitId, error)
            }
        })
    }
}
