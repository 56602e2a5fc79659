/*
 * Maps the ad listener's five events onto one navigation step per instance: four events call
 * proceed, and onAdOpened does so only for the splash kind.
 */
package app.ads2

import ads.AdListener
import android.app.Activity
import android.content.Intent
import com.google.android.gms.ads.AdError
import com.torreza.flashlightled.ui.home.MainActivity
import com.torreza.flashlightled.ui.splash.SplashActivity

/**
 * Carries a screen's flow on once its full-screen ad has closed, failed or was not shown: kind 19
 * leaves the splash (applyConsentAndLaunch), kind 17 opens home from the welcome screen with the
 * task cleared, any other kind finishes the screen. Only the first of these events counts. The
 * splash also moves on once its ad opens (SplashStarter reports only that when there is no
 * connection), so the next screen waits behind the ad.
 */
class ActivityAdCallback(val activity: Activity, val kind: Int) : AdListener() {
    /**
     * Set on the first proceed and never cleared, so a second event, such as close after open,
     * does nothing; each ad needs a new callback.
     */
    private var done = false

    private fun proceed() {
        if (done) return
        done = true
        // runOnUiThread posts the step to the main thread when called from elsewhere, as starting
        // and finishing activities must happen there.
        activity.runOnUiThread {
            when (kind) {
                // The cast holds only when kind 19 comes with a SplashActivity; any other activity
                // throws here.
                19 -> (activity as SplashActivity).applyConsentAndLaunch()
                17 -> {
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                    activity.finish()
                }
                else -> activity.finish()
            }
        }
    }

    override fun onAdOpened(adUnitId: String) {
        if (kind == 19) proceed()
    }

    override fun onAdClosed(adUnitId: String) = proceed()

    override fun onAdFailedToLoad(adUnitId: String, error: AdError) = proceed()

    override fun onAdFailedToShow(adUnitId: String, error: AdError) = proceed()

    override fun onAdDismissed() = proceed()
}
