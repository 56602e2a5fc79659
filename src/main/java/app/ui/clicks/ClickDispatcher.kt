package app.ui.clicks

import android.content.Intent
import android.view.View
import com.torreza.flashlightled.ui.home.MainActivity
import com.torreza.flashlightled.ui.onboard.WelcomeActivity
import app.ads2.ActivityAdCallback
import app.ads6.AdUnits
import app.core.AppSettings

// One listener for several screens: kind selects the handler, target is the object it acts on.
class ClickDispatcher
    (
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      11 -> {
        val activity = target as WelcomeActivity
        // When the welcome interstitial is on, navigation is left to its callback. Otherwise
        // MainActivity opens directly.
        if (AppSettings.isIntersWelcome()) {
          AdUnits.intersWelcomePool.show(activity, false, true, ActivityAdCallback(activity, 17))
        } else {
          val intent = Intent(activity, MainActivity::class.java)
          // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to the
          // welcome screen.
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          activity.startActivity(intent)
        }
      }
    }
  }

}
