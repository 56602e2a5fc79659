/*
 * Shows one fluid animation, a local HTML page, full-screen in a WebView, with an optional
 * adaptive banner below it. createBinding builds the view binding that onCreate and the other
 * callbacks cast to ActivityFluidBinding. The intent extra "fluid_name" does three jobs: it picks
 * the page in onCreate, it names the analytics screen in onResume, and it decides in initData
 * whether a banner is built. onDestroy releases the banner held in adHolder and then the WebView.
 * A back press may pass through the shared back interstitial first.
 */
package com.torreza.flashlightled.ui.fluid

import androidx.viewbinding.ViewBinding
import banner.AdHolder
import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ads2.ActivityAdCallback
import app.ads2.BaseActivity
import app.ads6.AdUnits
import app.config.NoOpAdListener
import app.core.AppSettings
import app.ui.binding.ActivityFluidBinding
import databinding.WaterfallBannerAdsBinding
import adlisteners.BannerAdListener
import revenue.PaidEventHandler
import app.core2.ActionHandler
import app.ui.clicks.ClickUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.torreza.flashlightled.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings
import analytics.AppAnalytics

class FluidViewActivity : BaseActivity() {

    /**
     * Draws content edge to edge and hides both system bars. Before Android R this uses the legacy
     * systemUiVisibility flags; from R on it uses the insets controller, where a swipe shows the
     * bars only transiently.
     */
    override fun setupSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
                // LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN let content extend
                // under the bars. HIDE_NAVIGATION hides the navigation bar, and IMMERSIVE_STICKY
                // hides it again after a swipe reveals it.
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
            }
        } else {
            val decorView = window.decorView
            val controller = WindowInsetsControllerCompat(window, decorView)
            setTranslucent(true)
            controller.isAppearanceLightStatusBars = false
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Assigned only by initData when a banner is built. If no banner is built it stays null, and
     * the cleanup in onDestroy then does nothing.
     */
    var adHolder: AdHolder? = null

    /**
     * When the back-interstitial setting is on, the press goes to the shared interstitial pool
     * with an ActivityAdCallback for this activity. Otherwise the base class handles it.
     */
    override fun handleBackPress() {
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, ActivityAdCallback(this, 13))
        } else {
            super.handleBackPress()
        }
    }

    /**
     * Inflates activity_fluid with no parent and checks the four required children in a fixed
     * order. Before each lookup, missingId is set to the ID being checked, so the exception names
     * the first absent view. For example, if adContainer is absent, missingId is still
     * R.id.adContainer when the checks stop.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_fluid, null, false)
        var missingId = R.id.adBottomContainer
        val adBottomContainer = ViewBindings.findChildViewById(view, R.id.adBottomContainer) as FrameLayout?
        if (adBottomContainer != null) {
            missingId = R.id.adContainer
            val adContainer = ViewBindings.findChildViewById(view, R.id.adContainer) as FrameLayout?
            if (adContainer != null) {
                missingId = R.id.btnBack
                val btnBack = ViewBindings.findChildViewById(view, R.id.btnBack) as ImageView?
                if (btnBack != null) {
                    missingId = R.id.fluidView
                    val fluidView = ViewBindings.findChildViewById(view, R.id.fluidView) as WebView?
                    if (fluidView != null) {
                        // The root is cast to LinearLayout, so the layout's root must be one or
                        // this cast throws.
                        return ActivityFluidBinding(
                            view as LinearLayout,
                            adBottomContainer,
                            adContainer,
                            btnBack,
                            fluidView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The main process has the package name as its process name and keeps the default WebView
        // data directory. Any other process gets its own suffix, because from Android P one
        // directory cannot be shared across processes. The suffix is set before super.onCreate
        // inflates the binding's WebView, as WebView allows it only before its first use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        super.onCreate(savedInstanceState)
        // The binding already exists at this point because super.onCreate produced it, so it can
        // be set as the content view straight away.
        setContentView((binding as ActivityFluidBinding).root)

        // A missing extras bundle or a missing key both fall back to "simulation", so the page
        // loads even when the extra is absent.
        val type = intent.extras?.getString("fluid_name") ?: "simulation"
        Log.e("@@@XXX", "onCreate FluidViewActivity")

        (binding as ActivityFluidBinding).fluidView.settings.javaScriptEnabled = true
        (binding as ActivityFluidBinding).fluidView.webChromeClient = WebChromeClient()
        (binding as ActivityFluidBinding).fluidView.settings.domStorageEnabled = true
        (binding as ActivityFluidBinding).fluidView.settings.useWideViewPort = true
        (binding as ActivityFluidBinding).fluidView.settings.allowFileAccess = true
        (binding as ActivityFluidBinding).fluidView.settings.defaultTextEncodingName = "utf-8"
        (binding as ActivityFluidBinding).fluidView.settings.allowUniversalAccessFromFileURLs = true
        (binding as ActivityFluidBinding).fluidView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        (binding as ActivityFluidBinding).fluidView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Each known name maps to index.html inside a folder of that name under filesDir, and
        // "particles" adds the query "?q=Low". Any other name gives an empty string, which is
        // still passed to loadUrl after the delay.
        val url = when (type) {
            "simulation" -> "file:///" + filesDir + "/simulation/index.html"
            "enhanced" -> "file:///" + filesDir + "/enhanced/index.html"
            "ombre" -> "file:///" + filesDir + "/ombre/index.html"
            "smoke" -> "file:///" + filesDir + "/smoke/index.html"
            "particles" -> "file:///" + filesDir + "/particles/index.html?q=Low"
            else -> ""
        }
        Log.e("@@@XXX", "Fluid load url = " + url)
        // The page loads 500 ms later on the main looper. The lambda reads binding only when it
        // runs, so it targets the same WebView after onCreate has returned.
        Handler(Looper.getMainLooper()).postDelayed({
            (binding as ActivityFluidBinding).fluidView.loadUrl(url)
        }, 500)

        ClickUtils.setOnClick((binding as ActivityFluidBinding).btnBack, ActionHandler(this, 24))


    }

    /**
     * The banner is torn down before the WebView. The WebView destroy is wrapped in a try block so
     * that an exception there is printed instead of ending the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("@@@XXX", "FluidView destroy")
        // Setting adView to null after destroy drops the holder's reference to the destroyed
        // banner.
        adHolder?.let {
            it.adView?.destroy()
            it.adView = null
        }
        try {
            (binding as ActivityFluidBinding).fluidView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the same extra and the same default as onCreate, so the screen name matches the
        // page shown. For example, "smoke" logs "fluid_smoke_scr".
        val type = intent.extras?.getString("fluid_name") ?: "simulation"
        AppAnalytics.logScreenView("fluid_" + type + "_scr", "FluidViewActivity")
    }


    /**
     * A banner is built only when the "fluid_view_banner" preference is true and the key is
     * "simulation" or "enhanced". The preference's default comes from AppSettings.fluidViewBanner.
     * The key here defaults to "" rather than "simulation", so starting the activity without the
     * extra shows the simulation page but no banner.
     */
    override fun initData() {

        val key = intent.extras?.getString("fluid_name") ?: ""
        val sharePre = AppSettings.preferences
        if (sharePre.getBoolean(
                "fluid_view_banner",
                AppSettings.fluidViewBanner.defaultValue as Boolean
            ) && key.isNotEmpty()
            && (key == "simulation" || key == "enhanced")
        ) {
            (binding as ActivityFluidBinding).adBottomContainer.visibility = View.VISIBLE
            // The holder is stored in adHolder before the AdView is created, so onDestroy can
            // reach the banner even if loading never finishes.
            val holder = AdHolder()
            adHolder = holder
            val adContainer: ViewGroup = (binding as ActivityFluidBinding).adContainer
            val appConfig = NoOpAdListener()
            val adView = AdView(this)
            holder.adView = adView
            adView.adUnitId = holder.adUnitId
            val bannerView = holder.adView!!
            // The banner width in dp is the screen width in pixels divided by density. For
            // example, 1080 px at density 2.75 gives 392.7, which toInt truncates to 392. From R
            // on the metrics come from resources; before R they come from the default display.
            var metrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                metrics = resources.displayMetrics
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay?.getMetrics(metrics)
            }
            val density = metrics.density
            // Requests the anchored adaptive banner size for that width in the current
            // orientation.
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (metrics.widthPixels / density).toInt()
            )
            bannerView.setAdSize(adSize)
            // Inflates the banner frame and checks its three children in order, using the same
            // missingId pattern as createBinding.
            val bannerRoot = layoutInflater.inflate(R.layout.waterfall_banner_ads, null, false)
            var missingId = R.id.adViewContainer
            val adViewContainer = ViewBindings.findChildViewById(bannerRoot, R.id.adViewContainer) as LinearLayout?
            if (adViewContainer != null) {
                val rootLayout = bannerRoot as FrameLayout
                missingId = R.id.shimmerViewContainer
                val shimmerView = ViewBindings.findChildViewById(bannerRoot, R.id.shimmerViewContainer) as ShimmerFrameLayout?
                if (shimmerView != null) {
                    missingId = R.id.view_d
                    val divider = ViewBindings.findChildViewById<View>(bannerRoot, R.id.view_d)
                    if (divider != null) {
                        val bannerBinding = WaterfallBannerAdsBinding(
                            rootLayout,
                            adViewContainer,
                            rootLayout,
                            shimmerView,
                            divider
                        )
                        // Any earlier content of adContainer is replaced. When the request is
                        // made, the shimmer is visible and the ad view's container is hidden.
                        adContainer.removeAllViews()
                        adContainer.addView(rootLayout)
                        shimmerView.visibility = View.VISIBLE
                        adViewContainer.visibility = View.GONE
                        adViewContainer.removeAllViews()
                        adViewContainer.addView(holder.adView)
                        // Both listeners are attached before loadAd, so every callback from this
                        // request reaches them.
                        holder.adView!!.setOnPaidEventListener(PaidEventHandler(1, appConfig, holder))
                        holder.adView!!.setAdListener(BannerAdListener(holder, adContainer, bannerBinding, 0))
                        val request = AdRequest.Builder().build()
                        holder.adView!!.loadAd(request)
                        // The method returns once the load has started. The throw below runs only
                        // when a child of the banner layout is missing.
                        return
                    }
                }
            }
            val resourceName = bannerRoot.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

}
