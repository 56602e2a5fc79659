/*
 * Helpers for the full-screen native ad screens, written as Runnables and callbacks that those
 * activities post or register. createLoadingDialog shows its dialog before returning.
 * DelayedAction kind 0 later reaches that dialog through the activity's loadingDialog field to
 * dismiss it.
 */
package fullscreen

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import com.fenvano.ads.native_full.NativeFullscreenActivity
import com.torreza.flashlightled.R

/** A plain dialog saying "Loading ads…", shown while a full-screen ad screen opens. */
fun createLoadingDialog(activity: Activity): Dialog {
    val dialog = Dialog(activity)
    dialog.setContentView(TextView(activity).apply {
        setText(R.string.loading_ads)
        // setPadding takes pixels, so the 48 px margin looks smaller on denser screens.
        setPadding(48, 48, 48, 48)
    })
    // Because it is not cancelable, back presses and outside taps leave it up, and only an
    // explicit dismiss removes it.
    dialog.setCancelable(false)
    dialog.show()
    return dialog
}

/**
 * NativeFullscreen2Activity's timed steps: kind 0 dismisses the loading dialog, kind 1 shows the
 * close button, kind 2 (auto skip) closes the screen as the close button does.
 */
class DelayedAction(@JvmField val activity: NativeFullscreen2Activity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.loadingDialog?.dismiss()
            1 -> activity.closeButton?.visibility = View.VISIBLE
            else -> activity.closeButton?.performClick()
        }
    }
}

/** NativeFullscreenActivity's close button, shown on the main looper's next turn. */
class ImmediateAction(@JvmField val activity: NativeFullscreenActivity) : Runnable {
    override fun run() {
        activity.closeButton?.visibility = View.VISIBLE
    }
}

/**
 * Back on a full-screen ad screen (kind 0: NativeFullscreen2Activity, 1: NativeFullscreenActivity):
 * it captures no screen, so back does nothing there; the close button leaves.
 */
class BackPressCallback(@JvmField val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
    }
}
