/*
 * Loads one app-open ad by suspending until the SDK's load callback answers, then records the
 * outcome in the state and fields it inherits from AdUnitLoader.
 */
package appopen

import ads.AdUnitLoader
import ads.AdState
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** One app-open ad unit. */
class AppOpenAdUnit @JvmOverloads constructor(val adUnitId: String = "YOUR_APP_OPEN_AD_UNIT_ID") : AdUnitLoader(adUnitId) {
    val name = "app_open"
    val tag = "ads_AppOpenAdUnit"
    val state get() = stateFlowReadOnly
    val ad get() = loadedAd

    suspend fun loadAd(context: Context): Boolean {
        // When shouldLoad says no, it reports success without a request and leaves the state
        // untouched.
        if (!shouldLoad()) return true
        stateFlow.value = AdState.Loading
        val loaded = suspendCancellableCoroutine { cont ->
            AppOpenAd.load(context, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    // isActive keeps the callback from resuming a continuation that was cancelled
                    // or already resumed.
                    if (cont.isActive) cont.resume(appOpenAd)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (cont.isActive) cont.resume(null)
                }
            })
        }
        // Stamped on both outcomes: a failure stores a null ad and still sets loadedTime.
        loadedAd = loaded
        loadedTime = System.currentTimeMillis()
        stateFlow.value = if (loaded != null) AdState.Ready else AdState.Failure
        return loaded != null
    }
}
