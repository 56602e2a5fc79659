/*
 * Runs preloadAdsInScope while the owner is at least STARTED. Stopping cancels the collection and
 * any pending interstitial wait, and the next start begins them again.
 */
package app.ads

import ads.AdListener
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun awaitLifecycleEvents(
    lifecycleOwner: LifecycleOwner, activity: Activity, listener: AdListener,
    context: Context
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        preloadAdsInScope(activity, listener, context)
    }
}
