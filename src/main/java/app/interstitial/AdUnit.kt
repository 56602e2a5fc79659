/*
 * load suspends until the ads SDK answers, storing the ad and load time and moving stateFlow from
 * Loading to Ready or Failure; show takes the stored ad, clears it and marks the unit Shown before
 * showing it.
 */
package app.interstitial

import ads.AdUnitLoader
import ads.AdState
import android.app.Activity
import android.content.Context
import app.core2.ActionHandler
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** One interstitial ad unit: loads an ad and shows it once. */
class AdUnit(val unitId: String, val alias: String) : AdUnitLoader(unitId) {
    /**
     * Written by each failed load and not cleared on success; InterstitialPool reports it only for
     * the last unit.
     */
    var lastError: AdError? = null

    suspend fun load(context: Context): Boolean {
        // When shouldLoad declines, the unit counts as loaded without a request, and its state is
        // left as it was.
        if (!shouldLoad()) return true
        stateFlow.value = AdState.Loading
        val loaded = suspendCancellableCoroutine { cont ->
            InterstitialAd.load(context, unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The isActive check keeps a cancelled continuation from being resumed, which
                    // would throw.
                    if (cont.isActive) cont.resume(interstitialAd)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    lastError = error
                    if (cont.isActive) cont.resume(null)
                }
            })
            @Suppress("UNCHECKED_CAST")
            cont.invokeOnCancellation(ActionHandler(this, 7) as (Throwable?) -> Unit)
        }
        loadedAd = loaded
        loadedTime = System.currentTimeMillis()
        stateFlow.value = if (loaded != null) AdState.Ready else AdState.Failure
        return loaded != null
    }

    fun show(activity: Activity, callback: FullScreenContentCallback) {
        // With no stored ad, show returns at once and the callback never fires.
        val shown = loadedAd as InterstitialAd? ?: return
        loadedAd = null
        stateFlow.value = AdState.Shown
        shown.fullScreenContentCallback = callback
        shown.show(activity)
    }
}
