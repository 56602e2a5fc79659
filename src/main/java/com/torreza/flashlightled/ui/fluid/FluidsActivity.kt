/*
 * Shows a list of fluid animation tiles and, when a setting allows, a native ad in its own
 * container. createBinding checks every view of activity_fluids, including the children of the
 * native-ad template, before building the binding that the other methods cast to
 * ActivityFluidsBinding. initListeners gives each tile a FluidClickHandler with its own index and
 * routes the back button through handleBackPress. initData and onResume each check
 * AppSettings.isNativeFluidList() on their own. initData starts a collector bound to the STARTED
 * state that shows the native ad, and onResume asks AdLoadCoordinator to load the native list pool
 * on every resume. onStop resets nativeAd.
 */
package com.torreza.flashlightled.ui.fluid

import androidx.viewbinding.ViewBinding
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads2.ActivityAdCallback
import app.ads2.BaseActivity
import app.ads4.NativeAdUnit
import app.ads6.AdUnits
import app.core.AppSettings
import app.ui.binding.ActivityFluidsBinding
import app.ui.binding.NativeAdBinding
import app.ui.clicks.ClickUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.torreza.flashlightled.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.appbar.AppBarLayout
import ads.AdLoadCoordinator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.launch
import ui.fluid.FluidClickHandler
import ui.fluid.FluidsFlowCollector
import androidx.viewbinding.ViewBindings
import analytics.AppAnalytics

class FluidsActivity : BaseActivity() {

    /**
     * Reset to null in onStop, so a value held before a stop does not carry into the next start.
     */
    var nativeAd: NativeAdUnit? = null

    /**
     * Hides the bars the same way as the viewer screen. It also sets a pass-through insets
     * listener on the root, which means binding must already exist when this runs.
     */
    override fun setupSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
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
        // Insets are passed through unchanged, as in the base class.
        ViewCompat.setOnApplyWindowInsetsListener((binding as ActivityFluidsBinding).root) { _, insets ->
            insets
        }
    }

    /**
     * Same rule as the viewer's back press: the shared back interstitial when enabled, otherwise
     * the base class, with an ActivityAdCallback for this activity.
     */
    override fun handleBackPress() {
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, ActivityAdCallback(this, 14))
        } else {
            super.handleBackPress()
        }
    }

    /**
     * Checks the views in a fixed order. missingId tracks top-level views, and missingNativeId
     * tracks children of nativeRefLayout. fluidRow, fluidRow2, toolbarContent and the template's
     * children are checked only for presence and are not stored in the binding. Only the template
     * root goes into NativeAdBinding.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_fluids, null, false)
        var missingId = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById(view, R.id.btnBack) as ImageView?
        // Leaving this block falls through to the error for missingId on the root view
        run bindViews@{
            if (btnBack != null) {
                missingId = R.id.containerAdsNative
                val containerAdsNative = ViewBindings.findChildViewById(view, R.id.containerAdsNative) as LinearLayout?
                if (containerAdsNative != null) {
                    missingId = R.id.fluidColorful
                    val fluidColorful = ViewBindings.findChildViewById(view, R.id.fluidColorful) as LinearLayout?
                    if (fluidColorful != null) {
                        missingId = R.id.fluidEnhanced
                        val fluidEnhanced = ViewBindings.findChildViewById(view, R.id.fluidEnhanced) as LinearLayout?
                        if (fluidEnhanced != null) {
                            missingId = R.id.fluidOmbre
                            val fluidOmbre = ViewBindings.findChildViewById(view, R.id.fluidOmbre) as LinearLayout?
                            if (fluidOmbre != null) {
                                missingId = R.id.fluidParticles
                                val fluidParticles = ViewBindings.findChildViewById(view, R.id.fluidParticles) as LinearLayout?
                                if (fluidParticles != null) {
                                    missingId = R.id.fluidRow
                                    // Checked only for presence; the row itself is not kept.
                                    if (ViewBindings.findChildViewById(view, R.id.fluidRow) as LinearLayout? != null) {
                                        missingId = R.id.fluidRow2
                                        if (ViewBindings.findChildViewById(view, R.id.fluidRow2) as LinearLayout? != null) {
                                            missingId = R.id.fluidSimulator
                                            val fluidSimulator = ViewBindings.findChildViewById(view, R.id.fluidSimulator) as LinearLayout?
                                            if (fluidSimulator != null) {
                                                missingId = R.id.fluidSmoke
                                                val fluidSmoke = ViewBindings.findChildViewById(view, R.id.fluidSmoke) as LinearLayout?
                                                if (fluidSmoke != null) {
                                                    missingId = R.id.nativeRefLayout
                                                    val nativeRefLayout = ViewBindings.findChildViewById<View>(view, R.id.nativeRefLayout)
                                                    if (nativeRefLayout != null) {
                                                        // From here on, missing views are looked up inside
                                                        // nativeRefLayout, not the root, so a separate ID
                                                        // tracker names them.
                                                        var missingNativeId = R.id.ad_advertiser
                                                        if (ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_advertiser) as TextView? != null) {
                                                            missingNativeId = R.id.ad_app_icon
                                                            if (ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_app_icon) as ImageView? != null) {
                                                                missingNativeId = R.id.ad_body
                                                                if (ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_body) as TextView? != null) {
                                                                    missingNativeId = R.id.ad_call_to_action
                                                                    if (ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_call_to_action) as AppCompatButton? != null) {
                                                                        missingNativeId = R.id.ad_headline
                                                                        if (ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_headline) as TextView? != null) {
                                                                            missingNativeId = R.id.ad_media
                                                                            if (ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_media) as MediaView? != null) {
                                                                                // The template root must be a FrameLayout, since it
                                                                                // becomes both arguments' view in NativeAdBinding.
                                                                                val nativeRoot = nativeRefLayout as FrameLayout
                                                                                missingNativeId = R.id.ad_price
                                                                                if (ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_price) as TextView? != null) {
                                                                                    missingNativeId = R.id.ad_unit_content
                                                                                    if (ViewBindings.findChildViewById(nativeRefLayout, R.id.ad_unit_content) as RelativeLayout? != null) {
                                                                                        missingNativeId = R.id.native_ad_view
                                                                                        if (ViewBindings.findChildViewById(nativeRefLayout, R.id.native_ad_view) as NativeAdView? != null) {
                                                                                            missingNativeId = R.id.shimmer_view_container
                                                                                            if (ViewBindings.findChildViewById(nativeRefLayout, R.id.shimmer_view_container) as ShimmerFrameLayout? != null) {
                                                                                                val nativeAdBinding = NativeAdBinding(nativeRoot, nativeRoot, 0)
                                                                                                // The template passed, so the checks return to
                                                                                                // top-level views and missingId names any failure
                                                                                                // again.
                                                                                                missingId = R.id.toolBar
                                                                                                val toolBar = ViewBindings.findChildViewById(view, R.id.toolBar) as AppBarLayout?
                                                                                                if (toolBar != null) {
                                                                                                    missingId = R.id.toolbarContent
                                                                                                    if (ViewBindings.findChildViewById(view, R.id.toolbarContent) as LinearLayout? != null) {
                                                                                                        return ActivityFluidsBinding(
                                                                                                            view as LinearLayout, btnBack,
                                                                                                            containerAdsNative, fluidColorful,
                                                                                                            fluidEnhanced, fluidOmbre,
                                                                                                            fluidParticles, fluidSimulator,
                                                                                                            fluidSmoke, nativeAdBinding, toolBar
                                                                                                        )
                                                                                                    }
                                                                                                }
                                                                                                // Reached when toolBar or toolbarContent is missing.
                                                                                                // Jumping out here avoids the template throw below,
                                                                                                // so the message names the top-level view. For
                                                                                                // example, without toolBar the message names
                                                                                                // toolBar, not shimmer_view_container.
                                                                                                return@bindViews
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Reached only when a template child is missing.
                                                        // Every other path inside the template either
                                                        // returns the binding or jumps out of the labelled
                                                        // block. For example, if ad_body is absent,
                                                        // missingNativeId is R.id.ad_body.
                                                        val resourceName = nativeRefLayout.resources.getResourceName(missingNativeId)
                                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a top-level check fails. For example, if fluidSmoke is missing, the message
        // names fluidSmoke.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("MissingPermission", "SetTextI18n")
    override fun initData() {
        if (AppSettings.isNativeFluidList()) {
            (binding as ActivityFluidsBinding).containerAdsNative.visibility = View.VISIBLE
            // The outer launch only starts the inner one. Both run in lifecycleScope, so they end
            // when the activity is destroyed.
            lifecycleScope.launch {
                lifecycleScope.launch {
                    // Collection is cancelled when the activity stops and restarted on each start.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // A new collector is created on every start and given this activity to
                        // show the native ad.
                        FluidsFlowCollector(this@FluidsActivity).showNativeAd()
                    }
                }
            }
        }
    }

    override fun initListeners() {

        // Each tile's FluidClickHandler opens the viewer with its fluid (Colorful is coming soon).
        ClickUtils.setOnClick((binding as ActivityFluidsBinding).fluidEnhanced, FluidClickHandler(0, this))
        // The index passed to each FluidClickHandler is what distinguishes the tiles, so it must
        // stay paired with the right view.
        ClickUtils.setOnClick((binding as ActivityFluidsBinding).fluidSimulator, FluidClickHandler(1, this))
        ClickUtils.setOnClick((binding as ActivityFluidsBinding).fluidParticles, FluidClickHandler(2, this))
        ClickUtils.setOnClick((binding as ActivityFluidsBinding).fluidOmbre, FluidClickHandler(3, this))
        ClickUtils.setOnClick((binding as ActivityFluidsBinding).fluidSmoke, FluidClickHandler(4, this))

        (binding as ActivityFluidsBinding).fluidColorful.alpha = 0.3f
        // The Colorful tile is drawn at 0.3 alpha but still gets its own handler with index 5.
        ClickUtils.setOnClick((binding as ActivityFluidsBinding).fluidColorful, FluidClickHandler(5, this))

        // The on-screen back button calls handleBackPress, so it follows the same interstitial
        // rule as the system back.
        ClickUtils.setOnClick((binding as ActivityFluidsBinding).btnBack) {
            handleBackPress()
        }
    }


    override fun onResume() {
        super.onResume()
        AppAnalytics.logScreenView("fluid_list_scr", "FluidsActivity")
        if (AppSettings.isNativeFluidList()) {
            // Runs on every resume while the setting is on, so coming back to the list asks the
            // coordinator to load the native pool again.
            AdLoadCoordinator.loadWithDefaults(AdUnits.nativeFluidListPool, this, 30 * 1000L, 2, null, 8)
        }

    }


    override fun onStop() {
        // super.onStop runs before nativeAd is reset.
        super.onStop()
        // Clearing nativeAd here means the next STARTED collection sees whatever value
        // nativeAd holds after restart.
        nativeAd = null
    }
}
