/*
 * Builds the onboarding screen around a ViewPager2 of four fragments. createBinding inflates the
 * layout and checks each required view, including two native ad containers, before wrapping them
 * in ActivityOnboardBinding. setupSystemBars lays content under the system bars and hides them.
 * initListeners fills the pager and wires the dots indicator, the start and next buttons and a
 * page callback. Swiping is turned off, so page changes can only come from code such as those
 * listeners. onDestroy releases the onboarding native ad pools and cancels the matching jobs, each
 * guarded by its own AppSettings flag.
 */
package com.torreza.flashlightled.ui.onboard

import app.ads6.AdUnits
import android.view.WindowManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import app.ads2.BaseActivity
import app.ui.binding.ActivityOnboardBinding
import app.ui.binding.FrameContainerBinding

import com.facebook.shimmer.ShimmerFrameLayout
import com.torreza.flashlightled.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat


import kotlinx.coroutines.Job

import androidx.viewbinding.ViewBinding

import app.ads4.NativeAdUnit

import app.onboard.OnBoardPageListener

import app.onboard2.OnBoardNextClickListener
import app.onboard2.OnBoardPageFourFragment
import app.onboard2.OnBoardPageOneFragment
import app.onboard2.OnBoardPageThreeFragment
import app.onboard2.OnBoardPageTwoFragment
import app.onboard2.OnBoardPagerAdapter

import app.core.AppSettings
import androidx.viewbinding.ViewBindings


class OnBoardActivity : BaseActivity() {

    /**
     * Exposed as a plain Java field; this class neither reads nor writes it.
     */
    @JvmField var nativeOnboard: NativeAdUnit? = null

    /**
     * Cancelled in onDestroy only when AppSettings.isNativeObAds1() is true, together with
     * nativeObPool.
     */
    var adJob1: Job? = null

    /**
     * Cancelled in onDestroy under isNativeObAds23(), together with nativeObPool23.
     */
    var adJob2: Job? = null

    /**
     * Cancelled in onDestroy under isNativeObAds4(), together with nativeObPool2.
     */
    var adJob3: Job? = null

    /**
     * Holds the same four fragment instances that are handed to the pager adapter, in page order;
     * it stays null until initListeners runs.
     */
    var pages: Array<Fragment>? = null

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_on_board, null, false)
        // missingId is moved to each id just before its lookup, so when a lookup fails and
        // return@run leaves the block, the throw below names that view. For example, a missing
        // btn_start_ob exits with missingId = R.id.btn_start_ob.
        var missingId = R.id.adNativeContainer1
        run {
            val container1 = ViewBindings.findChildViewById<View>(view, R.id.adNativeContainer1) ?: return@run
            // Index 0 marks the first ad container and 1 the second; a missing child inside a
            // container throws from bindAdContainer rather than here.
            val nativeAd1 = bindAdContainer(container1, 0)
            missingId = R.id.adNativeContainer2
            val container2 = ViewBindings.findChildViewById<View>(view, R.id.adNativeContainer2) ?: return@run
            val nativeAd2 = bindAdContainer(container2, 1)
            missingId = R.id.adsGroup
            val adsGroup = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.adsGroup) ?: return@run
            missingId = R.id.btn_next_ob
            val btnNextOb = ViewBindings.findChildViewById<TextView>(view, R.id.btn_next_ob) ?: return@run
            missingId = R.id.btn_start_ob
            val btnStartOb = ViewBindings.findChildViewById<TextView>(view, R.id.btn_start_ob) ?: return@run
            missingId = R.id.btn_tip_ob
            val btnTipOb = ViewBindings.findChildViewById<TextView>(view, R.id.btn_tip_ob) ?: return@run
            missingId = R.id.dots_indicator
            val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(view, R.id.dots_indicator) ?: return@run
            // The root is cast to LinearLayout only after the earlier lookups succeed; a root of
            // another type throws ClassCastException.
            val root = view as LinearLayout
            missingId = R.id.nativeAdType1
            val nativeAdType1 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.nativeAdType1) ?: return@run
            missingId = R.id.nativeAdType2
            val nativeAdType2 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.nativeAdType2) ?: return@run
            missingId = R.id.tv_guide1
            // tv_guide1 and view_guide are only checked for presence and are not kept in the
            // binding.
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_guide1) ?: return@run
            missingId = R.id.view_guide
            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.view_guide) ?: return@run
            missingId = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager) ?: return@run
            // This return leaves createBinding itself, not just the run block, so the throw below
            // is reached only after a failed lookup.
            return ActivityOnboardBinding(
                root, nativeAd1, nativeAd2, adsGroup,
                btnNextOb, btnStartOb, btnTipOb, dotsIndicator, nativeAdType1,
                nativeAdType2, viewPager
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Checks every child of a native ad container; a missing one is reported by the container's resources
    private fun bindAdContainer(container: View, index: Int): FrameContainerBinding {
        // The first child found missing, in the order listed, decides which id is reported; the
        // else branch returns only when all eight exist.
        val missingId = when {
            ViewBindings.findChildViewById<ImageView>(container, R.id.ad_app_icon) == null -> R.id.ad_app_icon
            ViewBindings.findChildViewById<TextView>(container, R.id.ad_body) == null -> R.id.ad_body
            ViewBindings.findChildViewById<TextView>(container, R.id.ad_call_to_action) == null -> R.id.ad_call_to_action
            ViewBindings.findChildViewById<TextView>(container, R.id.ad_headline) == null -> R.id.ad_headline
            ViewBindings.findChildViewById<MediaView>(container, R.id.ad_media) == null -> R.id.ad_media
            ViewBindings.findChildViewById<RelativeLayout>(container, R.id.ad_unit_content) == null -> R.id.ad_unit_content
            ViewBindings.findChildViewById<NativeAdView>(container, R.id.native_ad_view) == null -> R.id.native_ad_view
            ViewBindings.findChildViewById<ShimmerFrameLayout>(container, R.id.shimmer_view_container) == null -> R.id.shimmer_view_container
            else -> {
                val layout = container as FrameLayout
                // The same FrameLayout is passed as both the root and the container view, together
                // with the container's index.
                return FrameContainerBinding(layout, layout, index)
            }
        }
        throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(missingId))
    }

    override fun setupSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Below API 30, legacy window flags and systemUiVisibility bits lay content under the bars
        // and hide navigation; from API 30 on, the insets controller does the same job.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Transparent status bar and immersive sticky system UI flags
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            val decorView = window.decorView
            val controller = WindowInsetsControllerCompat(window, decorView)
            setTranslucent(true)
            // False gives light status bar icons, which suit dark content behind a transparent
            // bar.
            controller.isAppearanceLightStatusBars = false
            // Hidden bars reappear briefly on an edge swipe and then hide again, without the app
            // showing them.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Disables user swiping first and then builds the adapter, so the page callback registered
     * below sees all four pages.
     */
    override fun initListeners() {

        (binding as ActivityOnboardBinding).viewPager.isUserInputEnabled = false

        val monitoringListener: OnBoardPageListener

        (binding as ActivityOnboardBinding).viewPager.apply {

            adapter =
                OnBoardPagerAdapter(this@OnBoardActivity).apply {

                pages = arrayOf(
                    OnBoardPageOneFragment(),
                    OnBoardPageTwoFragment(),
                    OnBoardPageThreeFragment(),
                    OnBoardPageFourFragment(),
                )

                // Pages are added in the order 0 to 3, which fixes their positions in the pager.
                addFragment(pages!![0])
                addFragment(pages!![1])
                addFragment(pages!![2])
                addFragment(pages!![3])

            }

        }.also { vp ->
            monitoringListener = OnBoardPageListener(vp.adapter as OnBoardPagerAdapter , this@OnBoardActivity)
            // The callback receives the same adapter the pager uses, plus this activity.
            vp.registerOnPageChangeCallback(monitoringListener)
        }

        (binding as ActivityOnboardBinding).startButton.setOnClickListener(OnBoardNextClickListener(this , 0))
        (binding as ActivityOnboardBinding).nextButton.setOnClickListener(OnBoardNextClickListener(this , 1))

        (binding as ActivityOnboardBinding).dotsIndicator.attachTo((binding as ActivityOnboardBinding).viewPager)
    }

    /**
     * Each block runs only when its AppSettings flag is on. The Ads4 flag pairs with nativeObPool2
     * and adJob3, and the Ads23 flag pairs with nativeObPool23 and adJob2.
     */
    override fun onDestroy() {

        if (AppSettings.isNativeObAds1()) {

            AdUnits.nativeObPool.releaseAll()

            adJob1?.cancel()
        }

        if (AppSettings.isNativeObAds4()) {

            AdUnits.nativeObPool2.releaseAll()

            adJob3?.cancel()
        }

        if (AppSettings.isNativeObAds23()) {

            AdUnits.nativeObPool23.releaseAll()

            adJob2?.cancel()
        }

        // super.onDestroy is called last, after the pools are released and the jobs cancelled.
        super.onDestroy()
    }

}
