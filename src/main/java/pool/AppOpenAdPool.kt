/*
 * Tries its units in array order inside its coroutine scope and stops at the first whose load
 * returns true. showAd shows nothing itself; it returns the first unit whose state is Ready, or
 * null.
 */
package pool

import ads.AdListener
import ads.AdLoadCoordinator
import ads.AdUnitLoader
import ads.AdState
import android.app.Activity
import android.content.Context
import appopen.AppOpenAdUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The app-open ad pool: its units load in order until one succeeds; showAd hands out a ready one. */
class AppOpenAdPool(val units: Array<AppOpenAdUnit>, enabled: Boolean) :
    AdLoadCoordinator(units as Array<AdUnitLoader>, enabled, MainScope()) {
    val name = "app_open_pool"
    val tag = "ads_AppOpenAdPool"

    override fun loadAd(context: Context, timeoutMs: Long, retryCount: Int, listener: AdListener?) {
        if (!enabled) return
        coroutineScope.launch {
            for (unit in units) {
                // With units a, b and c, if a fails and b loads, c is never asked.
                if (unit.loadAd(context)) break
            }
        }
    }

    override fun showAd(activity: Activity, forceShow: Boolean, listener: AdListener?): AdUnitLoader? =
        units.firstOrNull { it.stateFlow.value == AdState.Ready }
}
