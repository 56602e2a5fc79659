/*
 * Writes each paid event to logcat under the tag BannerAd. valueMicros is in millionths, so 1500
 * with USD means 0.0015 USD.
 */
package banner

import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

/** Logs a banner's paid event with its unit id. */
class BannerPaidEventListener(
    private val unit: CollapsibleBannerAd,
    private val adView: AdView,
    private val listener: Any?,
    private val kind: Int
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        Log.d("BannerAd", "paid event of ${adView.adUnitId}: ${value.valueMicros} ${value.currencyCode}")
    }
}
