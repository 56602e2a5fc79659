/*
 * Starts one load of a single unit and ignores whether it succeeded.
 */
package app.ads5

import android.content.Context
import app.ads4.NativeAdUnit

internal suspend fun AdSingleLoadJob(unit: NativeAdUnit, context: Context, timeoutMs: Long, maxRetries: Int) {
    unit.loadAd(context, timeoutMs, maxRetries, null)
}
