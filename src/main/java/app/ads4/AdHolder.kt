/*
 * Registers itself by name in the coordinator's shared pool map on creation, loads its units
 * through AdLoadingJob in a main-thread scope and hands out one ready unit per showAd call.
 */
package app.ads4

import ads.AdListener
import ads.AdLoadCoordinator
import ads.AdUnitLoader
import ads.AdState
import android.app.Activity
import android.content.Context
import app.ads5.AdLoadingJob
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A pool of native ad units, loaded in order until one succeeds. showAd hands out the first ready
 * unit and marks it shown.
 */
class AdHolder(val loaders: Array<NativeAdUnit>, val name: String, enabled: Boolean) :
    AdLoadCoordinator(loaders as Array<AdUnitLoader>, enabled, MainScope()) {
    init {
        // A later holder created with the same name replaces this one in poolsByName.
        AdLoadCoordinator.poolsByName[name] = this
    }


    override fun loadAd(context: Context, timeoutMs: Long, retryCount: Int, listener: AdListener?) {
        if (!enabled) return
        coroutineScope.launch { AdLoadingJob(this@AdHolder, context, timeoutMs, retryCount) }
    }

    override fun showAd(activity: Activity, forceShow: Boolean, listener: AdListener?): AdUnitLoader? {
        // Only Ready units qualify, so Loading, Failure and Shown ones are skipped, and null comes
        // back when none is ready.
        val unit = loaders.firstOrNull { it.stateFlow.value == AdState.Ready } ?: return null
        unit.stateFlow.value = AdState.Shown
        return unit
    }
}
