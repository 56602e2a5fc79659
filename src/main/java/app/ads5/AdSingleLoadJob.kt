package app.ads5

import android.content.Context
import ads.AdLoader2
import app.ads4.NativeAdUnit

/**
 * Loads a single unit. Its success flag is not used here.
 */
internal suspend fun AdSingleLoadJob(unit: NativeAdUnit, context: Context, duration: Long, adType: Int) {
    AdLoader2.loadSuspending(unit, context, duration, adType)
}
