/*
 * Carries out one settings row's action when its view is clicked. The instance is a plain Kotlin
 * function from View to Unit, so it can be passed wherever a click lambda is expected, with the
 * row chosen by kind.
 */
package settings

import android.content.Intent
import android.view.View
import app.ratedialog.RatingDialog
import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity
import com.torreza.flashlightled.ui.language.LanguageActivity
import com.torreza.flashlightled.ui.setting.SettingActivity

/**
 * A settings row's click: 0 Language (opened from settings), 1 Back, 2 Rate (the stars dialog),
 * 3 Send feedback, 4 Share (the store link through a chooser).
 */
class SettingClickListener(@JvmField val activity: SettingActivity, @JvmField val kind: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // A kind outside 0..4 matches no branch, and the click then does nothing.
        when (kind) {
            0 -> activity.startActivity(Intent(activity, LanguageActivity::class.java).putExtra("fromSetting", true))
            1 -> activity.handleBackPress()
            2 -> RatingDialog().show(activity.supportFragmentManager, "RatingUsDialog")
            3 -> activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            4 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The shared text is the store page address built from this app's own package
                // name, so it follows whatever id the build gives the app.
                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.packageName)
                // The chooser makes the user pick the receiving app each time, and its title is
                // left empty.
                activity.startActivity(Intent.createChooser(intent, ""))
            }
        }
    }
}
