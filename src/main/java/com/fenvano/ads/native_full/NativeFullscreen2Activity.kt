/*
 * Shows a full-screen native ad for the pool named in the launching intent, using that pool's
 * NativeFullscreenConfig. onCreate finishes at once when no pool name arrives. Otherwise it sets
 * the layout, hides the system bars, shows the shimmer placeholder with the ad view gone, and
 * passes each aggregate state of the pool to showNativeFullscreen. Up to three DelayedAction tasks
 * go onto one main-thread handler, which onDestroy empties.
 */
package com.fenvano.ads.native_full

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope

import app.ads.showNativeFullscreen
import app.ads4.NativeAdUnit
import androidx.appcompat.app.AppCompatActivity
import ads.AdLoadCoordinator
import ads.AdState
import fullscreen.BackPressCallback
import app.ui.clicks.ClickDispatcher
import fullscreen.DelayedAction
import fullscreen.createLoadingDialog
import app.ui.clicks.NativeFullscreenAds
import listeners.InsetsListener

import com.fenvano.ads.openapp.AppOpenManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.torreza.flashlightled.R
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeFullscreen2Activity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun NativeFullscreen2Activity.toBlurBitmap(drawable: Drawable): Bitmap {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888,
            )

            // Draw the drawable onto the bitmap
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            // Shrink to a thirtieth of the size, and at least one pixel
            return Bitmap.createScaledBitmap(
                bitmap,
                maxOf(1, drawable.intrinsicWidth / 30),
                maxOf(1, drawable.intrinsicHeight / 30),
                true,
            )
        }
    }

    var adUnit: NativeAdUnit? = null
    var closeButton: ImageView? = null
    var bgBlur: ImageView? = null
    var loadingDialog: Dialog? = null
    var shouldShowLoadingScreen: Boolean = true

    var poolName: String? = null
    var config: NativeFullscreenConfig? = null
    // Posts the delayed dialog, close and skip actions; onDestroy removes those still waiting.
    private val handler = Handler(Looper.getMainLooper())
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a pool name there is nothing to show, so finish is requested and the return
        // skips the rest of setup, including setContentView.
        poolName = intent?.extras?.getString("POOL_NAME")
            ?: run {
                finish()
                return
            }
        // Null when no config is stored under this name; each later read then falls back through
        // ?:.
        config = NativeFullscreenAds.configs[poolName] as NativeFullscreenConfig?
        enableEdgeToEdge()
        setContentView(config?.screenLayoutId ?: R.layout.activity_native_fullscreen)

        shouldShowLoadingScreen = config?.shouldShowLoadingScreen ?: true
        // A missing config gives -1 and no dialog. A default config gives 1200, so the dialog is
        // created and code 0 is posted 1200 ms later.
        val timeout = config?.loadingDialogTimeout ?: -1L
        if (timeout > 0 && shouldShowLoadingScreen) {
            loadingDialog = createLoadingDialog(this)
            handler.postDelayed(DelayedAction(this, 0), timeout)
        }

        closeButton = findViewById(R.id.imageClose)
        bgBlur = findViewById(R.id.bgBlur)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Below Android 11 the deprecated systemUiVisibility flags hide both bars in
        // sticky-immersive mode. From Android 11 the compat controller hides them, and a swipe
        // shows them briefly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            window.apply {
                val controller = WindowInsetsControllerCompat(this, decorView)
                controller.isAppearanceLightStatusBars = false
                // Status and navigation bars
                controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        val container = findViewById<View>(R.id.adNativeContainer)
        ViewCompat.setOnApplyWindowInsetsListener(container, InsetsListener(3))

        onBackPressedDispatcher.addCallback(this@NativeFullscreen2Activity, BackPressCallback(0))
        closeButton?.setOnClickListener(ClickDispatcher(this, 0))

        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE
        findViewById<NativeAdView>(R.id.native_ad_view).visibility = View.GONE

        // Each state of the named pool takes or shows its ad (app.ads.showNativeFullscreen).
        lifecycleScope.launch(Dispatchers.IO) {
            // Collection runs on an IO thread, so showNativeFullscreen is called off the main
            // thread, and it stops when lifecycleScope is cancelled at destroy. An unknown pool
            // name gives null and nothing is collected; the cast throws on any value that is not
            // an AdState.
            AdLoadCoordinator.poolsByName[poolName]?.aggregateState?.collect { showNativeFullscreen(it as AdState, this@NativeFullscreen2Activity) }
        }

        // A missing config waits 5000 ms and a default config 15000 ms; zero or less posts no
        // code-1 action.
        val closeBtnDelay = config?.timeToShowCloseBtn ?: 5000L
        if (closeBtnDelay > 0) {
            handler.postDelayed(DelayedAction(this, 1), closeBtnDelay)
        }

        // Both fallbacks are -1, so code 2 is posted only for a positive setting; for example,
        // 8000 runs it 8 s after onCreate.
        val autoSkipAfter = config?.autoSkipAfter ?: -1L
        if (autoSkipAfter > 0) {
            handler.postDelayed(DelayedAction(this, 2), autoSkipAfter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null token removes every pending callback, so no delayed action runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
        Log.d("ads_AppOpenManager", "disableAppOpenResumeOnce")
        AppOpenManager.disableAdOnResumeOnce = false
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE)
    }
}
