/*
 * Suspending extension that hands the given FeedbackActivity to DraftHolder.load.
 */
package ratedialog

import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity
import feedback.DraftHolder
import continuation.b0_2

suspend fun b0_2.feedbackCoroutine(owner: FeedbackActivity) {
    DraftHolder.load(owner)
}
