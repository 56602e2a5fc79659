/*
 * Tries the holder's loaders in order with the same timeout and retries, stopping at the first
 * reporting success.
 */
package app.ads5

import android.content.Context
import app.ads4.AdHolder
import app.ads4.NativeAdUnit

internal suspend fun AdLoadingJob(holder: AdHolder, context: Context, timeoutMs: Long, maxRetries: Int) {
    val loaders: Array<NativeAdUnit> = holder.loaders
    for (i in loaders.indices) {
        val result = loaders[i].loadAd(context, timeoutMs, maxRetries, null)
        if (result) {
            break
        }
    }
}
