/*
 * Adapts a banner's load result to its views and to its unit's state flow; both paths stop the
 * shimmer animation before hiding the shimmer.
 */
package banner

import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** A banner's load result: loaded shows the container in place of the shimmer; failed hides both. */
class BannerAdListener(
    private val unit: CollapsibleBannerAd,
    private val listener: Any?,
    private val shimmer: ShimmerFrameLayout,
    private val container: FrameLayout
) : AdListener() {
    override fun onAdLoaded() {
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
        container.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Only a failure writes state, setting it to false; onAdLoaded never sets it back to true.
        unit.state.value = false
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
        container.visibility = View.GONE
    }
}
