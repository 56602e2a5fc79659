/*
 * Loads one Google Mobile Ads native ad for a single ad unit and binds it into a layout. loadAd
 * first asks shouldLoad whether work is needed. If it is, loadAd sets stateFlow to Loading and
 * runs the retry job under a timeout. It then stores the ad and its load time in the inherited
 * loadedAd and loadedTime and sets Ready, or sets Failure. fetchAd turns one AdLoader request into
 * a suspend call that resumes with the delivered ad. showAd fills the NativeAdView's asset views
 * from the stored ad, and reset destroys that ad before the base reset runs.
 */
package app.ads4

import adlisteners.AdLoadListener
import ads.AdListener
import ads.AdUnitLoader
import ads.AdState
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads5.AdRetryJob
import com.facebook.shimmer.ShimmerFrameLayout
import com.torreza.flashlightled.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import app.core2.ActionHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import java.util.Objects

class NativeAdUnit(
    val adUnitId: String, val enabled: Boolean, val label: String,
    val callback: AdListener
) : AdUnitLoader(adUnitId) {

    val logTag = "ads_NativeAdUnit"

    override fun reset() {
        (loadedAd as NativeAd?)?.destroy()
        super.reset()
    }

    /**
     * Suspends until the forNativeAd callback resumes it with an ad; that callback is the only
     * resume path here.
     */
    suspend fun fetchAd(context: Context): NativeAd? {
        return suspendCancellableCoroutine { cont ->
            Log.i(logTag, "fetchAd $label")
            val adRequest = AdRequest.Builder().build()
            // Video creatives start with sound off.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            val adLoader = AdLoader.Builder(context, adUnitId)
                .forNativeAd { ad ->
                    callback.onAdLoaded(adUnitId)
                    // If the coroutine is no longer active when the ad arrives, the ad is
                    // destroyed so it is not left unowned. onAdLoaded is reported either way.
                    if (cont.isActive) cont.resume(ad) else ad.destroy()
                }
                .withAdListener(AdLoadListener(this, context, cont, 1))
                .withNativeAdOptions(adOptions).build()
            adLoader.loadAd(adRequest)

            // The unchecked cast lets this handler object be registered as the cancellation
            // callback.
            @Suppress("UNCHECKED_CAST")
            cont.invokeOnCancellation(ActionHandler(this, 8) as (Throwable?) -> Unit)
        }
    }

    /**
     * Returns true when nothing needs loading or an ad was stored, and false when no ad was
     * obtained.
     */
    suspend fun loadAd(context: Context, timeoutMillis: Long, maxRetries: Int,
                       adListener: AdListener?
    ): Boolean {
        // This early return leaves stateFlow, loadedAd and loadedTime untouched.
        if (!shouldLoad()) {
            Log.i(logTag, "loadAd: $label doesn't need to be loaded")
            return true
        }
        stateFlow.value = AdState.Loading

        // withTimeoutOrNull gives null both when timeoutMillis elapses and when the retry job
        // itself yields null. Both cases fall to Failure. For example, with a 5000 ms limit and a
        // job still running at 5000 ms, the job is cancelled and nativeAd is null.
        val nativeAd = withTimeoutOrNull(timeoutMillis) { AdRetryJob(this@NativeAdUnit, context, maxRetries) }
        if (nativeAd != null) {
            loadedAd = nativeAd
            // Wall-clock time of this successful load.
            loadedTime = System.currentTimeMillis()
            stateFlow.value = AdState.Ready
        } else {
            // A previously stored loadedAd is not cleared on failure.
            stateFlow.value = AdState.Failure
            return false
        }
        return true
    }

    /**
     * Returns silently when the layout has no native_ad_view or no ad is stored.
     */
    fun showAd(view: View) {
        val adView = view.findViewById<NativeAdView>(R.id.native_ad_view) ?: return
        val nativeAd = loadedAd as NativeAd? ?: return
        Log.i(logTag, "ads_showAd $label")
        val adContainer = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        // The !! throws if the layout has the ad view but no shimmer container.
        adContainer!!.visibility = View.GONE
        adView.visibility = View.VISIBLE
        // Each asset view is registered with the NativeAdView before setNativeAd is called below.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        // Every asset is bound in its own try block. A missing or wrongly typed view, through a
        // ClassCastException or requireNonNull's exception, therefore skips only that asset and
        // the others are still filled.
        try {
            (adView.headlineView as TextView).text = nativeAd.headline
        } catch (ignored: Exception) {
        }
        try {
            if (nativeAd.body == null) {
                // Body and call-to-action use INVISIBLE and keep their space. Icon, price, stars
                // and advertiser use GONE and collapse.
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
        } catch (ignored: Exception) {
        }
        try {
            if (nativeAd.callToAction == null) {
                Objects.requireNonNull(adView.callToActionView)!!.visibility = View.INVISIBLE
            } else {
                Objects.requireNonNull(adView.callToActionView)!!.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }
        } catch (ignored: Exception) {
        }
        try {
            if (nativeAd.icon == null) {
                Objects.requireNonNull(adView.iconView)!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }
        try {
            if (nativeAd.price == null) {
                Objects.requireNonNull(adView.priceView)!!.visibility = View.GONE
            } else {
                Objects.requireNonNull(adView.priceView)!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
        } catch (ignored: Exception) {
        }
        try {
            if (nativeAd.starRating == null) {
                Objects.requireNonNull(adView.starRatingView)!!.visibility = View.GONE
            } else {
                (Objects.requireNonNull(adView.starRatingView) as RatingBar)
                    .rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }
        try {
            if (nativeAd.advertiser == null) {
                adView.advertiserView?.visibility = View.GONE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }
        try {
            // Without media content the media view is hidden and given a center-crop scale type.
            if (nativeAd.mediaContent == null) {
                adView.mediaView?.visibility = View.INVISIBLE
                adView.mediaView?.imageScaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                adView.mediaView?.mediaContent = nativeAd.mediaContent
                adView.mediaView?.visibility = View.VISIBLE
            }
        } catch (ignored: java.lang.Exception) {
        }
        // Called after all asset views are assigned and filled, so the SDK receives the completed
        // view.
        adView.setNativeAd(nativeAd)
        // These three views are made non-clickable after registration.
        adView.priceView?.isClickable = false
        adView.starRatingView?.isClickable = false
        adView.advertiserView?.isClickable = false
    }
}
