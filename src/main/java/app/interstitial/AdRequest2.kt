package app.interstitial

import ads.AdListener
import ads.AdState
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A pool of interstitial units, tried in order. show() shows the first loaded ad; with none, or
 * with the pool switched off, the listener hears onAdDismissed at once.
 */
class AdRequest2(
    val units: Array<AdUnit>, val name: String, val enabled: Boolean = true,
    val showLoading: Boolean = false, val loadingDelay: Int = 1000
) {
    val state = MutableStateFlow(AdState.None)
    var loadingMessage: String? = null

    suspend fun load(context: Context, listener: AdListener?) {
        if (!enabled || state.value == AdState.Loading || state.value == AdState.Ready) return
        state.value = AdState.Loading
        for (unit in units) {
            if (unit.load(context)) {
                state.value = AdState.Ready
                listener?.onAdLoaded(unit.unitId)
                return
            }
        }
        state.value = AdState.Failure
        units.last().lastError?.let { listener?.onAdFailedToLoad(units.last().unitId, it) }
    }

    fun show(activity: Activity, forceShow: Boolean, reload: Boolean, listener: AdListener?) {
        val unit = units.firstOrNull { it.ad != null }
        if (!enabled || unit == null) {
            listener?.onAdDismissed()
            if (enabled && reload) MainScope().launch { load(activity.applicationContext, null) }
            return
        }
        state.value = AdState.Shown
        unit.show(activity, object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                listener?.onAdOpened(unit.unitId)
            }

            override fun onAdDismissedFullScreenContent() {
                state.value = AdState.None
                listener?.onAdClosed(unit.unitId)
                if (reload) MainScope().launch { load(activity.applicationContext, null) }
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                state.value = AdState.None
                listener?.onAdFailedToShow(unit.unitId, error)
            }
        })
    }
}
