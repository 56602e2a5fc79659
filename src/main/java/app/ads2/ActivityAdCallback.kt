package app.ads2

import ads.AdListener
import android.app.Activity
import com.google.android.gms.ads.AdError
import com.torreza.flashlightled.ui.splash.SplashActivity

/**
 * Carries a screen's flow on once its full-screen ad has closed, failed or was not shown: kind 19
 * leaves the splash (applyConsentAndLaunch), any other kind finishes the screen. Only the first
 * of these events counts.
 */
class ActivityAdCallback(val activity: Activity, val kind: Int) : AdListener() {
    private var done = false

    private fun proceed() {
        if (done) return
        done = true
        activity.runOnUiThread {
            when (kind) {
                19 -> (activity as SplashActivity).applyConsentAndLaunch()
                else -> activity.finish()
            }
        }
    }

    override fun onAdClosed(adUnitId: String) = proceed()

    override fun onAdFailedToLoad(adUnitId: String, error: AdError) = proceed()

    override fun onAdFailedToShow(adUnitId: String, error: AdError) = proceed()

    override fun onAdDismissed() = proceed()
}
