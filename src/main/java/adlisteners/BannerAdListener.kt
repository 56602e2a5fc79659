/*
 * Switches a banner slot's views on the load result. On success the shimmer placeholder is hidden
 * and the ad container shown. On failure the whole slot container is emptied and hidden, so no
 * blank space stays where the banner would be.
 */
package adlisteners

import databinding.WaterfallBannerAdsBinding
import android.view.View
import android.view.ViewGroup
import banner.AdHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

// A banner's load result: loaded shows its row in place of the shimmer, failed removes the slot.
class BannerAdListener(
    val holder: AdHolder, val adContainer: ViewGroup,
    val binding: WaterfallBannerAdsBinding, val kind: Int
) : AdListener() {
    override fun onAdLoaded() {
        binding.shimmerViewContainer.visibility = View.GONE
        binding.adViewContainer.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        adContainer.removeAllViews()
        adContainer.visibility = View.GONE
    }
}
