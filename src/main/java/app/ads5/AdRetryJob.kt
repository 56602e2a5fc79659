/*
 * Makes at most count plus one fetch attempts, pausing after each retry: 200 ms when count is 2,
 * 500 ms when 3, else 1000 ms.
 */
package app.ads5

import android.content.Context
import app.ads4.NativeAdUnit
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the ad, retrying up to count more times with a wait between attempts.
suspend fun AdRetryJob(unit: NativeAdUnit, context: Context, count: Int): NativeAd? {
    val steps = Ref.IntRef().apply { element = count }
    var response = unit.fetchAd(context)
    if (response == null && steps.element > 0) {
        // The first retry runs at once, before steps drops, so count 2 gives three fetches in all.
        response = unit.fetchAd(context)
        while (true) {
            --steps.element
            // The blocking sleep runs on the IO dispatcher, not the caller's thread, and also
            // follows a successful retry before it is returned.
            withContext(Dispatchers.IO) {
                Thread.sleep(
                    when (count) {
                        2 -> 200L
                        3 -> 500L
                        else -> 1000L
                    }
                )
            }
            if (response == null) {
                if (steps.element > 0) {
                    response = unit.fetchAd(context)
                } else {
                    return null
                }
            } else {
                return response
            }
        }
    } else {
        return response
    }
}
