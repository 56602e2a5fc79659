/*
 * preloadAdsInScope collects the request's state flow. On each Ready emission,
 * awaitAndStartInterstitial creates a loading dialog, waits InterAdState.timeout, then shows the
 * request. collectLatest cancels a pending wait when a newer state arrives, so the show happens
 * only if Ready stays the latest state for the whole timeout.
 */
package app.ads

import ads.AdListener
import ads.AdState
import android.app.Activity
import android.content.Context
import holders.LoadingDialogFactory
import app.adstate.AdState as InterAdState
import interstitial.InterstitialCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun awaitAndStartInterstitial(
    activity: Activity, listener: AdListener, context: Context) {
    InterAdState.loadingDialog = LoadingDialogFactory.create(activity)
    delay(InterAdState.timeout)
    InterAdState.request?.show(activity, false, false, InterstitialCallback(context, listener))
}


suspend fun awaitScopedAd(
    state: AdState,
    activity: Activity, listener: AdListener, context: Context) {
    if (state == AdState.Ready) awaitAndStartInterstitial(activity, listener, context)
}


suspend fun preloadAdsInScope(
    activity: Activity, listener: AdListener, context: Context) {
    // If there is no request, or it has no state flow, nothing is collected and the function
    // returns at once.
    InterAdState.request?.state?.collectLatest { state ->
        awaitScopedAd(state, activity, listener, context)
    }
}
