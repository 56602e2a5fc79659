// View binding of waterfall_banner_ads: the banner's row, its loading shimmer and the divider above.
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the banner ad layout's views, and getRoot returns the outer FrameLayout.
 */
public final class WaterfallBannerAdsBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return this.root;
    }
    @NonNull
    public final FrameLayout root;
    public final LinearLayout adViewContainer;
    public final FrameLayout bannerContainer;
    /**
     * A shimmer container animates only while its shimmer is started. Stopping the animation and
     * hiding the view are separate calls.
     */
    public final ShimmerFrameLayout shimmerViewContainer;
    public final View viewD;

    public WaterfallBannerAdsBinding(@NonNull FrameLayout root, LinearLayout adViewContainer, FrameLayout bannerContainer,
                                     ShimmerFrameLayout shimmerViewContainer, View viewD) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.bannerContainer = bannerContainer;
        this.shimmerViewContainer = shimmerViewContainer;
        this.viewD = viewD;
    }
}
