/*
 * The same extension for both fullscreen native ad screens. Each shows the held unit's ad in
 * adNativeContainer and sets bgBlur to a blurred bitmap of the ad's icon. With no unit nothing
 * happens; with no icon the ad shows without a blur.
 */
package app.ads

import com.fenvano.ads.native_full.NativeFullscreen2Activity
import com.fenvano.ads.native_full.NativeFullscreen2Activity.Companion.toBlurBitmap
import com.fenvano.ads.native_full.NativeFullscreenActivity
import com.fenvano.ads.native_full.NativeFullscreenActivity.Companion.toBlurBitmap
import com.google.android.gms.ads.nativead.NativeAd
import com.torreza.flashlightled.R

/** Shows the screen's ad in its container and, when the ad has an icon, its blur behind it. */
fun NativeFullscreen2Activity.showAdWithBlur() {
    val unit = adUnit ?: return
    unit.showAd(findViewById(R.id.adNativeContainer))
    // The chain stops at the first null: no loaded ad, no icon or no drawable leaves bgBlur as it
    // was.
    val icon = (unit.loadedAd as NativeAd?)?.icon?.drawable ?: return
    bgBlur?.setImageBitmap(toBlurBitmap(icon))
}

/** As NativeFullscreen2Activity's, for the basic screen. */
fun NativeFullscreenActivity.showAdWithBlur() {
    val unit = adUnit ?: return
    unit.showAd(findViewById(R.id.adNativeContainer))
    val icon = (unit.loadedAd as NativeAd?)?.icon?.drawable ?: return
    bgBlur?.setImageBitmap(toBlurBitmap(icon))
}
