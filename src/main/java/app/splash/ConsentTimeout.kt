/*
 * Waits fifteen seconds in a coroutine, logs the timeout, then makes the splash apply consent.
 */
package app.splash

import android.util.Log
import com.torreza.flashlightled.ui.splash.SplashActivity
import kotlinx.coroutines.delay

class ConsentTimeout(val activity: SplashActivity) {
    suspend fun runTimeout() {
        delay(15000L)
        Log.e("@@@XXX", "Timeout requestConsent")
        activity.applyConsentAndLaunch()
    }
}
