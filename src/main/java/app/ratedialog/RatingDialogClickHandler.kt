/*
 * Handles clicks in RateNowDialog by type. Type 0 opens FeedbackActivity and type 1 only
 * dismisses. Any other type shows a new RatingDialog tagged "RatingUsDialog" that carries the
 * host's dismiss and shown callbacks and has no onRatingSelected. Every path ends by dismissing
 * the host.
 */
package app.ratedialog

import android.content.Intent
import android.view.View
import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity

class RatingDialogClickHandler(
    @JvmField val type: Int,
    @JvmField val hostFragment: RateNowDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (type != 0) {
            if (type == 1) {
                hostFragment.dismiss()
            } else {
                RatingDialog().apply {
                    onRatingSelected = null
                    onDismissCallback = hostFragment.onDismissCallback
                    onShownCallback = hostFragment.onShownCallback
                }.show(hostFragment.parentFragmentManager, "RatingUsDialog")
                hostFragment.dismiss()
            }
        } else {
            val feedbackIntent = Intent(hostFragment.requireActivity(), FeedbackActivity::class.java)
            hostFragment.startActivity(feedbackIntent)
            hostFragment.dismiss()
        }
    }
}
