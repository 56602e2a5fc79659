/*
 * Shows a full-screen native ad whose layout and pool name come straight from intent extras.
 * onCreate sets the layout, hides the system bars by platform level, shows the shimmer placeholder
 * with the ad view gone, and passes each aggregate state of the pool to showNativeFullscreenBasic.
 * An ImmediateAction is then queued on the main looper, and onResume and onDestroy both update
 * AppOpenManager's resume flag.
 */
package com.fenvano.ads.native_full

import android.annotation.SuppressLint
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

import app.ads.showNativeFullscreenBasic
import app.ads4.NativeAdUnit
import androidx.appcompat.app.AppCompatActivity
import ads.AdLoadCoordinator
import ads.AdState
import fullscreen.BackPressCallback
import app.ui.clicks.ClickDispatcher
import fullscreen.ImmediateAction
import listeners.InsetsListener

import com.fenvano.ads.openapp.AppOpenManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.torreza.flashlightled.R
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeFullscreenActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun NativeFullscreenActivity.toBlurBitmap(drawable: Drawable): Bitmap {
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

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // getInt yields 0 for a missing key, and 0 is not null, so the default layout is used only
        // when the intent carries no extras at all.
        setContentView(intent?.extras?.getInt("LAYOUT_ID") ?: R.layout.activity_native_fullscreen)
        val shouldShowLoadingScreen = intent?.extras?.getBoolean("SHOULD_SHOW_LOADING")

        closeButton = findViewById(R.id.imageClose)
        bgBlur = findViewById(R.id.bgBlur)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Below Android 11 the deprecated flags hide both bars in sticky-immersive mode. From
        // Android 11 the compat controller hides them, and a swipe shows them briefly.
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
        ViewCompat.setOnApplyWindowInsetsListener(container, InsetsListener(4))

        onBackPressedDispatcher.addCallback(this@NativeFullscreenActivity, BackPressCallback(1))
        closeButton?.setOnClickListener(ClickDispatcher(this, 1))

        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE
        findViewById<NativeAdView>(R.id.native_ad_view).visibility = View.GONE

        // Each state of the pool named in the extras takes or shows its ad (app.ads.showNativeFullscreenBasic).
        lifecycleScope.launch(Dispatchers.IO) {
            // The pool name is read from the extras again here, and a missing name or unknown pool
            // gives null and no collection. Calls run on an IO thread and end when lifecycleScope
            // is cancelled; the cast throws on any value that is not an AdState.
            AdLoadCoordinator.poolsByName[intent?.extras?.getString("POOL_NAME")]?.aggregateState?.collect { showNativeFullscreenBasic(it as AdState, this@NativeFullscreenActivity) }
        }

        // Even with a zero delay, ImmediateAction runs only after onCreate returns, because it is
        // queued on the main looper behind the current work.
        Handler(Looper.getMainLooper()).postDelayed(ImmediateAction(this), 0)
    }
    override fun onDestroy() {
        super.onDestroy()
        Log.d("ads_AppOpenManager", "disableAppOpenResumeOnce")
        // Reset on destroy; onResume calls disableResumeOnce again each time this screen returns.
        AppOpenManager.disableAdOnResumeOnce = false
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.disableResumeOnce(AppOpenManager.INSTANCE)
    }
}
