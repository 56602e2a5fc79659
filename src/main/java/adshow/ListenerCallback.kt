/*
 * Maps an app-open ad's full-screen events onto its unit and a ListenerHolder. Showing sets the
 * unit to Shown and reports the open. A failed show sets Failure and reports the error. Dismissal
 * only tells the holder, which then reloads the pool.
 */
package adshow

import ads.AdState
import appopen.AppOpenAdUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** The shown app-open ad's full-screen events: the unit is marked shown, its holder told. */
class ListenerCallback(val holder: ListenerHolder, val unit: AppOpenAdUnit, val kind: Int) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        unit.stateFlow.value = AdState.Shown
        holder.onAdOpened(unit.adUnitId)
    }

    override fun onAdDismissedFullScreenContent() {
        holder.onAdDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        unit.stateFlow.value = AdState.Failure
        holder.onAdFailedToShow(unit.adUnitId, error)
    }
}
