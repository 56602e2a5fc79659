/*
 * Handles taps in a RatingDialog. Values 1 to 4 set that many stars, and any value outside 0 to 4
 * sets 5; each of these calls updateRating. Value 0 submits: the dialog's rating is recorded in
 * RatingStats. A rating up to 4 then goes to onRatingSelected, or to FeedbackActivity when that is
 * null. A higher rating marks the app as rated and opens the store listing. The dialog is
 * dismissed after a submit unless the rating guide was still visible.
 */
package app.ratedialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.io.AppPrefs
import app.rate.RatingStats
import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity
import com.torreza.flashlightled.R

class RatingStarClickHandler(
    @JvmField val rating: Int,
    @JvmField val hostDialog: RatingDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (rating == 0) {
            hostDialog.context?.let { ctx ->
                with(hostDialog.binding!!) {
                    // A tap while the rating guide is visible sets 5, swaps the guide for the mood
                    // and returns. Otherwise the tap acts on the stored rating.
                    if (ratingGuide.visibility != View.VISIBLE) {
                        val currentRating = hostDialog.rating
                        // toInt truncates, so a rating of 4.5f is stored as 4.
                        RatingStats.instance.lastRating = currentRating.toInt()
                        // Exactly 4.0 takes the feedback path; anything above it, such as 4.5,
                        // goes to the store.
                        if (currentRating <= 4.0f) {
                            val onSelected = hostDialog.onRatingSelected
                            if (onSelected != null) {
                                onSelected.invoke()
                            } else {
                                hostDialog.startActivity(
                                    Intent(hostDialog.requireContext(), FeedbackActivity::class.java)
                                )
                            }
                        } else {
                            AppPrefs.markRated()
                            val pkgName = hostDialog.requireActivity().packageName
                            // Tries the market scheme first, falls back to the web URL if no
                            // activity handles it, and shows a toast if both fail.
                            try {
                                ctx.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + pkgName)
                                    )
                                )
                            } catch (ignored: ActivityNotFoundException) {
                                try {
                                    val url = "http://play.google.com/store/apps/details?id=$pkgName"
                                    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                } catch (e: ActivityNotFoundException) {
                                    Toast.makeText(
                                        ctx,
                                        ctx.getString(R.string.no_app),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    } else {
                        hostDialog.rating = 5.0f
                        ratingGuide.visibility = View.GONE
                        ratingMood.visibility = View.VISIBLE
                        imgStarGuide.visibility = View.GONE
                        ratingButton.visibility = View.VISIBLE
                        return
                    }
                }
            }
            // Runs after a submit and also when context is null; the guide branch returns before
            // reaching it.
            hostDialog.dismiss()
        } else if (rating == 1) {
            with(hostDialog) { rating = 1.0f; updateRating() }
        } else if (rating == 2) {
            with(hostDialog) { rating = 2.0f; updateRating() }
        } else if (rating == 3) {
            with(hostDialog) { rating = 3.0f; updateRating() }
        } else if (rating == 4) {
            with(hostDialog) { rating = 4.0f; updateRating() }
        } else {
            with(hostDialog) { rating = 5.0f; updateRating() }
        }
    }
}
