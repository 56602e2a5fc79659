/*
 * Holds one banner's shown flag, which starts true, and sizes banners to the screen width.
 */
package banner

import android.content.Context
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One banner of a screen (AdvanceSettingLightActivity.onResume): state is whether its area is
 * shown; a failed load turns it off.
 */
class CollapsibleBannerAd {
    @JvmField
    val state = MutableStateFlow(true)

    companion object {
        /** The anchored adaptive size for the screen's full width. */
        @JvmStatic
        fun getAdSize(context: Context): AdSize {
            val metrics = context.resources.displayMetrics
            // Converts pixels to dp: 1080 px at density 2.75 gives 392.7, truncated to 392.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (metrics.widthPixels / metrics.density).toInt())
        }
    }
}
