/*
 * One object acts as both a click handler and a one-argument function, and kind decides which
 * owner method runs. invoke handles kinds 7, 8 and 9 itself, by logging a cancelled ad load or
 * forwarding a thumbnail click, and passes every other kind to onClick with the argument cast to
 * View. onClick casts owner to the screen that kind expects and calls its handleBackPress, except
 * kind 26, which drives a bottom sheet. If owner is not the type its kind expects, the cast throws
 * ClassCastException.
 */
package app.core2

import android.util.Log
import android.view.View
import app.ads4.NativeAdUnit
import app.synebex.PermissionCallBottomSheet
import app.interstitial.AdUnit
import com.torreza.flashlightled.ui.FlashLightActivity
import com.torreza.flashlightled.ui.compass.CompassActivity
import com.torreza.flashlightled.ui.disco_light.gradient.GradientActivity
import com.torreza.flashlightled.ui.disco_light.shake.ShakeActivity
import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity
import com.torreza.flashlightled.ui.disco_light.colors.ColorActivity
import com.torreza.flashlightled.ui.disco_light.flare.FlareActivity
import com.torreza.flashlightled.ui.disco_light.level.LevelActivity
import com.torreza.flashlightled.ui.disco_light.smooth.SmoothActivity
import com.torreza.flashlightled.ui.disco_light.strobe.StrobeActivity
import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity
import com.torreza.flashlightled.ui.fluid.FluidViewActivity
import com.torreza.flashlightled.ui.language.LanguageActivity
import kotlin.jvm.internal.Lambda
import ratedialog.ThumbAdapter

// Shared one-argument callback; the behaviour is selected by kind.
class ActionHandler(
    val owner: Any,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kinds 13, 14, 15 and any other unlisted kind fall through the when, so those clicks do
     * nothing.
     */
    fun onClick(view: View) {
        when (kind) {
            10 -> (owner as FlashLightActivity).handleBackPress()
            11 -> (owner as CompassActivity).handleBackPress()
            12 -> (owner as ColorActivity).handleBackPress()
            16 -> (owner as FlareActivity).handleBackPress()
            17 -> (owner as GradientActivity).handleBackPress()
            18 -> (owner as LevelActivity).handleBackPress()
            19 -> (owner as ShakeActivity).handleBackPress()
            20 -> (owner as SmoothActivity).handleBackPress()
            21 -> (owner as StrobeActivity).handleBackPress()
            22 -> (owner as SyncActivity).handleBackPress()
            23 -> (owner as TilesActivity).handleBackPress()
            24 -> (owner as FluidViewActivity).handleBackPress()
            25 -> (owner as LanguageActivity).handleBackPress()
            // The bottom sheet's grant button: its callback runs, then the sheet closes.
            26 -> (owner as PermissionCallBottomSheet).apply { onGrantClick?.invoke(); dismiss() }
        }
    }

    /**
     * Every branch returns Unit. For 7 and 8 the argument is read as a nullable Throwable, for 9
     * it is ignored, and for all other kinds it must be a non-null View or the cast throws.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // A null argument is allowed here and logs its message as "null".
            7 -> { Log.e("ads_IntersAdUnit", "loadAd: ${(owner as AdUnit).unitId} canceled: ${(arg as Throwable?)?.message}"); return Unit }
            // After the first cast, owner is smart-cast to NativeAdUnit, so owner.label needs no
            // second cast.
            8 -> { Log.e((owner as NativeAdUnit).logTag, "loadAd: ${owner.label} canceled: ${(arg as Throwable?)?.message}"); return Unit }
            // The add-image slot of the feedback thumbnails opens the picker.
            9 -> { (owner as ThumbAdapter).clickListener?.invoke(); return Unit }
            else -> { onClick(arg as View); return Unit }
        }
    }
}
