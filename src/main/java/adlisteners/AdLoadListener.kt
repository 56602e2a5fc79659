/*
 * Ties a native ad load to a suspended caller. On failure the unit's callback hears it first, then
 * the waiting coroutine resumes with null, so the caller gets no ad instead of waiting. Clicks go
 * to the same callback with the unit's id.
 */
package adlisteners

import android.content.Context
import app.ads4.NativeAdUnit
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** A native unit's load listener: a failure ends the fetch with no ad and is passed to the unit's callback. */
class AdLoadListener(
    val unit: NativeAdUnit, val context: Context,
    val cont: CancellableContinuation<NativeAd?>, val kind: Int
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        unit.callback.onAdFailedToLoad(unit.adUnitId, error)
        // Resuming twice throws, so a failure after the fetch already ended only reaches the
        // callback.
        if (cont.isActive) cont.resume(null)
    }

    override fun onAdClicked() {
        unit.callback.onAdClicked(unit.adUnitId)
    }
}
