package app.ui.clicks

import android.content.Intent
import android.view.View
import ads.AdLoadCoordinator
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import com.fenvano.ads.native_full.NativeFullscreenActivity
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
      0 -> {
        val activity = target as NativeFullscreen2Activity
        // poolName!! throws if no pool was named. Config, pool and listener may be absent for that
        // name, so each is used null-safely.
        val config = NativeFullscreenAds.configs[activity.poolName!!]
        config?.lastTimeShow = System.currentTimeMillis()
        val loader = NativeFullscreenAds.loaders[activity.poolName!!]
        // The next ad load is requested before this screen finishes.
        loader?.let { AdLoadCoordinator.loadWithDefaults(it, activity, 120000L, 2, null, 8) }
        activity.binding = null
        activity.finish()
        val listener = NativeFullscreenAds.listeners[activity.poolName]
        listener?.onAdClosed(activity.binding?.adUnitId ?: "")
      }
      1 -> {
        val activity = target as NativeFullscreenActivity
        System.currentTimeMillis()
        activity.binding = null
        activity.finish()
      }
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
