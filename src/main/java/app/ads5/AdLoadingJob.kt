package app.ads5

import android.content.Context
import app.ads4.AdHolder
import app.ads4.NativeAdUnit

/**
 * Tries each loader in array order and stops at the first one that reports success. Later loaders
 * are used only as fallbacks.
 */
internal suspend fun AdLoadingJob(units: AdHolder, context: Context, duration: Long, adType: Int) {
    val loaders: Array<NativeAdUnit> = units.loaders
    for (i in loaders.indices) {
        val result = loaders[i].loadAd(context, duration, adType, null)
        if (result) {
            break
        }
    }
}
