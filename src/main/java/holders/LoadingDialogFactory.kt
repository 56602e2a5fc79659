/*
 * Reads the current ad request from AdState and builds a non-cancelable text dialog from its
 * loadingMessage.
 */
package holders

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import app.adstate.AdState

/** Shows the "loading ads" dialog of a request that asks for one; returns it, or null. */
object LoadingDialogFactory {
    fun create(activity: Activity): Dialog? {
        val request = AdState.request ?: return null
        // A finishing activity gets no dialog, since showing a window on an activity that is going
        // away can fail.
        if (!request.showLoading || activity.isFinishing) return null
        return Dialog(activity).apply {
            setContentView(TextView(activity).apply {
                text = request.loadingMessage
                setPadding(48, 48, 48, 48)
            })
            setCancelable(false)
            show()
        }
    }
}
