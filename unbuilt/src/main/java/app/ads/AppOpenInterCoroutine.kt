/*
 * Two suspend helpers: one waits 200 ms and then reads the activity held by AppOpenAdInterManager,
 * the other runs DraftHolder's sync.
 */
package app.ads

import android.app.Activity
import com.fenvano.ads.interstitial.AppOpenAdInterManager
import drafts.DraftHolder
import kotlinx.coroutines.delay

suspend fun delayThenShowInterstitial() {
    delay(200)
    if (AppOpenAdInterManager.currentActivity.get() != null) {
        val activity: Activity = AppOpenAdInterManager.currentActivity.get()!!
    }
}


suspend fun draftHolderFlow() {
    DraftHolder.instance.sync()
}


