/*
 * Wraps another AdListener. Each event first closes and forgets the shared AdState loading dialog,
 * then passes the same event on, so the wrapped listener always runs with the dialog gone.
 */
package interstitial

import ads.AdListener
import android.content.Context
import app.adstate.AdState
import com.google.android.gms.ads.AdError

/** Closes the loading dialog once the interstitial has opened or failed, then tells the listener. */
class InterstitialCallback(val context: Context, val listener: AdListener) : AdListener() {
    private fun closeLoading() {
        AdState.loadingDialog?.dismiss()
        // Clearing the field makes later events skip the dismiss, since any of the four events may
        // arrive after the dialog is closed.
        AdState.loadingDialog = null
    }

    override fun onAdOpened(adUnitId: String) {
        closeLoading()
        listener.onAdOpened(adUnitId)
    }

    override fun onAdClosed(adUnitId: String) {
        closeLoading()
        listener.onAdClosed(adUnitId)
    }

    override fun onAdFailedToShow(adUnitId: String, error: AdError) {
        closeLoading()
        listener.onAdFailedToShow(adUnitId, error)
    }

    override fun onAdDismissed() {
        closeLoading()
        listener.onAdDismissed()
    }
}
