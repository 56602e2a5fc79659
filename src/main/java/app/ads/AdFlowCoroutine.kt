package app.ads

import ads.AdListener
import ads.AdUnitLoader
import ads.AdState
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads4.NativeAdUnit
import ads.AdLoadCoordinator
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.adstate.AdState as InterAdState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * isNetworkConnected runs on the IO dispatcher; the caller reads its value from the shared reference only
 * after this returns.
 */
suspend fun checkConnection(result: Ref.BooleanRef, context: Context) {
    result.element = withContext(Dispatchers.IO) {
        isNetworkConnected(context)
    }
}

/** Whether the device has a connected network. */
@Suppress("DEPRECATION")
fun isNetworkConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}

/** The splash ad's timeout: once it passes with the screen started, the flow moves on without the ad. */
suspend fun runAdLifecycle(listener: AdListener) {
    delay(InterAdState.timeoutMillis)
    InterAdState.loadJob?.cancel()
    listener.onAdDismissed()
}

/** Loads the interstitial of the current full-screen request. */
suspend fun loadInterstitial(context: Context, listener: AdListener) {
    InterAdState.request?.load(context, listener)
}


suspend fun awaitLifecycleAd(owner: LifecycleOwner, listener: AdListener) {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        runAdLifecycle(listener)
    }
}


suspend fun loadAdWithTimeout(adUnit: NativeAdUnit, context: Context) {
    adUnit.loadAd(context, 25000L, 2, null)
}


