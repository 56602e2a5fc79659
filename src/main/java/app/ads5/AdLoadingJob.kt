package app.ads5

import android.content.Context
import ads.AdLoader2
import app.ads4.AdHolder
import app.ads4.NativeAdUnit

/**
 * Tries each loader in array order and stops at the first one that reports success. Later loaders
 * are used only as fallbacks.
 */
internal suspend fun AdLoadingJob(units: AdHolder, context: Context, duration: Long, adType: Int) {
    val loaders: Array<NativeAdUnit> = units.loaders
    for (i in loaders.indices) {
        val result = AdLoader2.loadSuspending(loaders[i], context, duration, adType)
        if (result) {
            break
        }
    }
}
