/*
 * Wraps an optional caller listener. Each event is forwarded when a callback is set. After a
 * dismissal or a failed show the pool is asked to load again, always with the same arguments and
 * no listener, from the application context.
 */
package adshow

import ads.AdListener
import android.app.Activity
import com.google.android.gms.ads.AdError
import pool.AppOpenAdPool

/** Reports a shown app-open ad's outcome to the callback, then loads the pool again. */
class ListenerHolder(val showing: Boolean, val callback: AdListener?, val pool: AppOpenAdPool, val activity: Activity) : AdListener() {
    private fun reload() = pool.loadAd(activity.applicationContext, 30000L, 3, null)

    override fun onAdOpened(adUnitId: String) {
        callback?.onAdOpened(adUnitId)
    }

    override fun onAdFailedToShow(adUnitId: String, error: AdError) {
        callback?.onAdFailedToShow(adUnitId, error)
        reload()
    }

    override fun onAdDismissed() {
        callback?.onAdDismissed()
        reload()
    }
}
