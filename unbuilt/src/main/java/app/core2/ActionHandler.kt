/*
 * A single callback object serves many screens and components. Its kind fixes both the type owner
 * is cast to and what happens, so a kind paired with the wrong owner throws ClassCastException
 * when invoked. The untyped invoke is the entry point: kinds 10 to 26 go on to onClick, kinds 5
 * and 6 go to the Throwable overload, and the rest act at once. Owner and kind never change. The
 * only shared state touched is CacheEntry's lock and registry, used by kind 5.
 */
package app.core2

import android.util.Log
import android.view.View
import androidx.work.o_2
import app.ads4.NativeAdUnit
import app.synebex.PermissionCallBottomSheet
import app.checks.NullChecks
import app.dialogs.ActionDialog
import app.dialogs.CallbackDialog
import app.dialogs.ConfirmDialog
import app.inters.AdUnit
import app.rewarded.RewardedAd
import app.storage.CacheEntry
import app.storage.CacheFailure
import com.torreza.flashlightled.ui.FlashLightActivity
import com.torreza.flashlightled.ui.compass.CompassActivity
import com.torreza.flashlightled.ui.disco_light.colors.ColorActivity
import com.torreza.flashlightled.ui.disco_light.flare.FlareActivity
import com.torreza.flashlightled.ui.disco_light.gradient.GradientActivity
import com.torreza.flashlightled.ui.disco_light.level.LevelActivity
import com.torreza.flashlightled.ui.disco_light.shake.ShakeActivity
import com.torreza.flashlightled.ui.disco_light.smooth.SmoothActivity
import com.torreza.flashlightled.ui.disco_light.strobe.StrobeActivity
import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity
import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity
import com.torreza.flashlightled.ui.fluid.FluidViewActivity
import com.torreza.flashlightled.ui.language.LanguageActivity
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import ratedialog.ThumbAdapter

// Shared one-argument callback; the behaviour is selected by kind.
class ActionHandler(
    val owner: Any,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kinds 10 to 25 map to a fixed owner type; any other kind, 26 included, treats owner as
     * PermissionCallBottomSheet.
     */
    fun onClick(view: View) {
        when (kind) {
            10 -> (owner as FlashLightActivity).handleBackPress()
            11 -> (owner as CompassActivity).handleBackPress()
            12 -> (owner as ColorActivity).handleBackPress()
            // The confirm callback runs before dismiss, and dismiss still happens when the
            // callback is null.
            13 -> (owner as ActionDialog).apply { onConfirm?.invoke(); dismiss() }
            14 -> (owner as CallbackDialog).apply { onConfirm?.invoke(); dismiss() }
            15 -> (owner as ConfirmDialog).apply { onConfirm?.invoke(); dismiss() }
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
            else -> (owner as PermissionCallBottomSheet).apply { onGrantClick?.invoke(); dismiss() }
        }
    }

    /**
     * Every branch returns Unit except kind 28, which returns the element's text, and kind 3,
     * which never returns. A kind with no branch of its own, such as 1, 2, 4 or 29, falls to the
     * final branch and appends value to owner as an ArrayList<String>.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Each listener gets the same argument in list order. An empty list does nothing.
            0 -> { val listeners = owner as List<(Any?) -> Any?>; for (i in 0 until listeners.size) { listeners[i].invoke(value) }; return Unit }
            // This branch always ends in a throw. If the check returns, a NullPointerException
            // follows.
            3 -> { NullChecks.throwOnFailure(value); throw NullPointerException("it") }
            // Kinds 5 and 6 go to the Throwable overload, which selects by kind again.
            5 -> { invoke(value as Throwable?); return Unit }
            // Kind 6 lands in the else branch of that overload, so its owner must be o_2, while
            // kind 5 needs a CacheEntry.
            6 -> { invoke(value as Throwable?); return Unit }
            // It only logs. The failure is not rethrown and no retry starts here.
            7 -> { Log.e("ads_IntersAdUnit", "loadAd: ${(owner as AdUnit).unitId} canceled: ${(value as Throwable?)?.message}"); return Unit }
            // After the cast, owner is smart-cast, so owner.label is NativeAdUnit's label. A null
            // argument makes the message end in "canceled: null".
            8 -> { Log.e((owner as NativeAdUnit).logTag, "loadAd: ${owner.label} canceled: ${(value as Throwable?)?.message}"); return Unit }
            // A null deleteListener makes this a no-op; either way Unit is returned.
            9 -> { (owner as ThumbAdapter).deleteListener?.invoke(); return Unit }
            in 10..26 -> { onClick(value as View); return Unit }
            // This follows the pattern of kind 8, with owner smart-cast to RewardedAd for its
            // logTag and label.
            27 -> { Log.e((owner as RewardedAd).logTag, "loadAd: ${owner.label} canceled: ${(value as Throwable?)?.message}"); return Unit }
            // The marker string stands in for a collection that contains itself, so its toString
            // does not recurse.
            28 -> return if (value === owner) "(this Collection)" else value.toString()
            else -> { (owner as ArrayList<String>).add(value as String); return Unit }
        }
    }
    /**
     * A null argument means completion without failure.
     */
    fun invoke(error: Throwable?) {
        // Only kind 5 owns a CacheEntry. Every other kind, whether it came through kind 6 or a
        // direct call, casts owner to o_2.
        when (kind) {
            5 -> {
                val entry = owner as CacheEntry
                if (error != null) entry.state.postValue(CacheFailure(error))
                // The entry leaves the registry on both success and failure. The shared lock
                // guards the registry.
                synchronized(CacheEntry.lock) { CacheEntry.registry.remove(entry.file.absolutePath) }
            }
            else -> {
                // output.b is settled in one of three ways: it is checked on success, cancelled on
                // cancellation, or passed the failure.
                val output = owner as o_2
                if (error == null) {
                    // On success, b must already be done, or require throws
                    // IllegalArgumentException.
                    require(output.b.isDone)
                } else if (error is CancellationException) {
                    // Only java.util.concurrent.CancellationException takes this path;
                    // cancel(true) is called and i is not.
                    output.b.cancel(true)
                } else {
                    // One level of cause is unwrapped when present; otherwise the throwable itself
                    // is passed.
                    output.b.i(error.cause ?: error)
                }
            }
        }
    }

}
