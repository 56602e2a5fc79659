package app.interstitial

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
class AdUnit(val unitId: String, val alias: String) {
    var ad: InterstitialAd? = null
    var lastError: AdError? = null

    suspend fun load(context: Context): Boolean = suspendCancellableCoroutine { cont ->
        InterstitialAd.load(context, unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                ad = interstitialAd
                if (cont.isActive) cont.resume(true)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                lastError = error
                if (cont.isActive) cont.resume(false)
            }
        })
        @Suppress("UNCHECKED_CAST")
        cont.invokeOnCancellation(ActionHandler(this, 7) as (Throwable?) -> Unit)
    }

    fun show(activity: Activity, callback: FullScreenContentCallback) {
        val shown = ad ?: return
        ad = null
        shown.fullScreenContentCallback = callback
        shown.show(activity)
    }
}
