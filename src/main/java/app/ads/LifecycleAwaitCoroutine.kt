package app.ads

import ads.AdListener
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.k_2

suspend fun awaitLifecycleEvents(
    lifecycleOwner: LifecycleOwner, activity: Activity, listener: AdListener,
    context: Context
) {
    // The collect inside ends only when the pool's state flow completes or this is cancelled.
    k_2.L(lifecycleOwner.lifecycle) {
        preloadAdsInScope(activity, listener, context)
    }
}
