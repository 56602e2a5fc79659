/*
 * Runs splash start-up work on a SplashActivity, with kind choosing the job. Kind 0 sets up the
 * splash interstitial in the shared AdState singleton, checks connectivity, starts the load, event
 * and timeout coroutines, then posts kind 1 and kind 2 runs to the main looper. Kind 1 loads the
 * app-open pool, and any other kind loads the two native language pools. So one kind-0 run drives
 * the other two kinds.
 */
package app.splash

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ads.loadInterstitial
import app.ads.awaitLifecycleAd
import app.ads.awaitLifecycleEvents
import app.ads.checkConnection
import app.ads2.ActivityAdCallback
import app.ads6.AdUnits
import app.adstate.AdState
import app.core.AppSettings
import app.interstitial.InterstitialPool
import app.interstitial.AdUnit
import androidx.lifecycle.lifecycleScope
import ads.AdLoadCoordinator
import com.fenvano.ads.openapp.AppOpenManager
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.splash.SplashActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SplashStarter(
    val activity: SplashActivity,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val sharedPref = AppSettings.preferences
                // A saved preference wins; the remote-config default applies only when the key is
                // absent.
                val canShowSplashInters = sharedPref.getBoolean(
                    "inters_splash",
                    AppSettings.intersSplash.defaultValue as Boolean
                )
                AdState.allowScreen = SplashActivity::class.java
                // When splash interstitials are off, AdState.request keeps its previous value, so
                // the null check below decides whether the callback is signalled at once.
                if (canShowSplashInters) {
                    val splashUnits = arrayOf(
                        AdUnit("ca-app-pub-0000000000000000/0000000000", "ads_splash")
                    )
                    // The key comes out as "ads_splash_inters".
                    val splashKey = "ads_splash" + "_inters"
                    AdState.request = InterstitialPool(splashUnits, splashKey, showLoading = true)
                }
                AdState.safeTimeout = sharedPref.getInt(
                    "safe_timeout_for_others_inters",
                    (AppSettings.safeTimeoutForOthersInters.defaultValue as Number).toInt()
                )
                AdState.timeoutMillis = 23000L
                val cb = ActivityAdCallback(activity, 19)
                val appContext = activity.applicationContext
                // A mutable Ref lets the suspend check write its result back to this
                // non-suspending code.
                val connected = Ref.BooleanRef()
                // Blocks until the connectivity check has filled in the flag.
                runBlocking { checkConnection(connected, activity) }
                // Offline, the callback only gets onAdOpened with an empty string, and no load
                // coroutine starts.
                if (!connected.element) {
                    cb.onAdOpened("")
                    Log.e("ads_splash", "No internet connection")
                } else {
                    // With no request, the callback gets dismissed and then opened, so the splash
                    // can move on, but the load branch below still runs.
                    if (AdState.request == null) {
                        cb.onAdDismissed()
                        cb.onAdOpened("")
                    }
                    if (AdState.allowScreen.name != SplashActivity::class.java.name) {
                        Log.e("ads_splash", "Splash does not allowed show in ${SplashActivity::class.java.name}")
                    } else {
                        // All three coroutines use lifecycleScope, so they are cancelled when the
                        // activity is destroyed; loadJob and timeoutJob are kept in AdState so
                        // other code can reach them.
                        activity.lifecycleScope.launch { loadInterstitial(appContext, cb) }
                        AdState.showAfterLoad = false
                        // The safe call sets the loading text only when a request exists.
                        AdState.request?.loadingMessage = activity.getString(R.string.loading_ads)
                        AdState.loadJob = activity.lifecycleScope.launch(Dispatchers.Main) { awaitLifecycleEvents(activity, activity, cb, appContext) }
                        AdState.timeoutJob = activity.lifecycleScope.launch(Dispatchers.Default) {
                            awaitLifecycleAd(activity, cb)
                        }
                    }
                }
                // This check runs whatever the connectivity result was.
                val shouldShowAppOpen = AppSettings.preferences.getBoolean("open_app_ads", AppSettings.openAppAds.defaultValue as Boolean)
                if (shouldShowAppOpen) {
                    // The app-open load starts 500 ms later on the main thread, through a fresh
                    // SplashStarter of kind 1.
                    Handler(Looper.getMainLooper()).postDelayed(SplashStarter(activity, 1), 500L)
                }
                // The language screen's native ads load while the splash is still up.
                Handler(Looper.getMainLooper()).post(SplashStarter(activity, 2))
            }
            // Nothing loads if AppOpenManager has no pool yet.
            1 -> {
                val appContext = activity.applicationContext
                // The trailing argument is the mask of defaulted parameters.
                AppOpenManager.appOpenPool?.let { AdLoadCoordinator.loadWithDefaults(it, appContext, 0L, 0, null, 6) }
            }
            else -> {
                // This branch takes kind 2 and every other kind not matched above.
                val pool = AdUnits.nativeLanguage2Pool
                val appContext = activity.applicationContext
                // Both native pools load with the same arguments, one after the other.
                AdLoadCoordinator.loadWithDefaults(AdUnits.nativeLangPool, appContext, 25000L, 2, null, 8)
                AdLoadCoordinator.loadWithDefaults(pool, appContext, 25000L, 2, null, 8)
            }
        }
    }
}
