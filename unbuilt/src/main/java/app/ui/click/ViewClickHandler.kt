/*
 * A shared callback whose kind chooses how receiver and argument are cast and what runs. The
 * untyped invoke routes kinds 2, 6 and 7 to the Throwable overload, kind 3 to a thumbnail
 * listener, kinds 4 and 5 to onViewClick, and every other kind to onIoError. The Throwable
 * overload settles a FutureCompleter's future for kind 2, removes a posted Runnable for kind 6,
 * and otherwise hands argument to a CompletionSink. The class keeps no state of its own; only the
 * completer's fields are written.
 */
package app.ui.click

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.core.AppSettings
import com.bumptech.glide.j_2
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.setting.SettingActivity
import com.torreza.flashlightled.ui.textLight.TextLightActivity
import com.torreza.flashlightled.ui.web_view.WebViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import completion.CompletionSink
import continuation.DeferredValue
import dispatch.HandlerScheduler
import functions.Callback
import futures.FutureCompleter
import kotlin.jvm.internal.Lambda
import ratedialog.ThumbAdapter
import sync.SharedLock
import java.io.IOException
import java.util.concurrent.CancellationException

/** Shared click and completion callback; [kind] selects which action runs. */
class ViewClickHandler(val kind: Int, val receiver: Any?, val argument: Any?) : Lambda<Any?>(1), Callback {

    /**
     * Casts error to IOException, so any other type reaches here as a ClassCastException; e() runs
     * while holding the shared lock.
     */
    private fun onIoError(error: Any?) {
        error as IOException
        // receiver must be a SharedLock and argument a j_2. Both casts run before the lock is
        // taken, so a mismatch throws without locking.
        val lock = receiver as SharedLock
        val call = argument as j_2
        synchronized(lock) {
            call.e()
        }
    }

    /**
     * Kind 4 opens the policy page from the settings screen; every other kind treats receiver as a
     * BottomSheetBehavior.
     */
    fun onViewClick(view: View) {
        when (kind) {
            4 -> {
                // receiver supplies the string and starts the activity, while argument only serves
                // as the Intent's source; both must be a SettingActivity or the casts throw.
                val context: Context = receiver as SettingActivity
                val activity = argument as SettingActivity
                val title = context.getString(R.string.title_policy)
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", "https://privacy.example/policy")
                context.startActivity(intent)
            }
            else -> {
                val behavior = receiver as BottomSheetBehavior<*>
                Log.e("@@@XXX", "bottomSheetBehavior.state = ${behavior.state}")
                val state = behavior.state
                // A sheet that is dragging, settling or hidden matches neither test, and the click
                // is ignored. argument is cast to TextLightActivity only on the collapsing path.
                if (state == BottomSheetBehavior.STATE_HALF_EXPANDED || state == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    (argument as TextLightActivity).nativeAd = null
                }
                // Only a sheet that was collapsed before the click is expanded again.
                else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // onPanelExpanded runs only on the expanding path, never on collapse.
                    AppSettings.onPanelExpanded()
                }
            }
        }
    }

    /**
     * Kinds 2, 6 and 7 take a Throwable, 3 takes a thumbnail click, and 4 and 5 take a view click.
     * Any other kind is handled as an I/O error. Always returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> invoke(value as Throwable?)
            3 -> {
                // The cast only checks that value is a View. clickListener gets argument, a Uri
                // that may be null, and a null listener does nothing.
                value as View
                (receiver as ThumbAdapter).clickListener?.invoke(argument as Uri?)
            }
            4 -> onViewClick(value as View)
            5 -> onViewClick(value as View)
            6 -> invoke(value as Throwable?)
            7 -> invoke(value as Throwable?)
            else -> onIoError(value)
        }
        return Unit
    }

    /**
     * A null error means normal completion. Kind 2 settles a future, kind 6 drops a pending
     * Runnable, and any other kind forwards argument to a CompletionSink.
     */
    fun invoke(error: Throwable?) {
        when (kind) {
            2 -> {
                if (error != null) {
                    // Cancellation cancels the delegate with interruption, so it is never reported
                    // as a failure.
                    if (error is CancellationException) {
                        val completer = receiver as FutureCompleter
                        // attempted is set even when there is no future or the delegate was
                        // already settled.
                        completer.attempted = true
                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            // The completer's references are cleared only when this call settled
                            // the delegate; a delegate that was already settled keeps them.
                            completer.tag = null
                            completer.future = null
                            completer.cancelFuture = null
                        }
                    } else {
                        // Any other error goes to fail unchanged, with no unwrapping of its cause.
                        val completer = receiver as FutureCompleter
                        completer.attempted = true
                        val future = completer.future
                        if (future != null && future.delegate.fail(error)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancelFuture = null
                        }
                    }
                } else {
                    // completedValue is read before attempted is set, so if reading it throws,
                    // attempted stays false.
                    val completer = receiver as FutureCompleter
                    // On success the value comes from the DeferredValue held in argument, not from
                    // the callback.
                    val value = (argument as DeferredValue<*>).completedValue()
                    completer.attempted = true
                    val future = completer.future
                    if (future != null && future.delegate.complete(value)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancelFuture = null
                    }
                }
            }
            // removeCallbacks drops only posts of this Runnable still queued on handler; a run
            // already under way is not stopped. Here and in the final branch the error is not
            // read, so kind 7 hands the same argument to onComplete after a failure as after
            // success.
            6 -> (receiver as HandlerScheduler).handler.removeCallbacks(argument as Runnable)
            else -> (receiver as CompletionSink<*>).onComplete(argument)
        }
    }
}
