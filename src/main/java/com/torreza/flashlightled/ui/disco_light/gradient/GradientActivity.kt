/*
 * Animates the screen background as a constantly shifting multicolour gradient. A coroutine
 * started in initViews runs on the IO dispatcher and, on every pass, sends stripes 1 to 6 through
 * animateStripe. That method eases each stripe's current colour toward a saturated target and
 * picks a new target once the colour arrives. Per-stripe state lives in parallel arrays indexed
 * 1..6, and index 0 is never touched. Each call rebuilds a GradientDrawable from all six stripes
 * and sets it on the root view on the main thread.
 */
package com.torreza.flashlightled.ui.disco_light.gradient

import app.core2.ActionHandler
import app.ads6.AdUnits
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ads2.ActivityAdCallback
import androidx.viewbinding.ViewBinding
import app.ui.clicks.ClickUtils
import com.torreza.flashlightled.R
import databinding.GradientBinding
import app.ads2.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.clicks.ClickDispatcher
import app.core.AppSettings
import kotlin.random.Random
import androidx.viewbinding.ViewBindings

class GradientActivity : BaseActivity() {

    /**
     * Rebuilt on every animateStripe call and then set as the root background; gradientType
     * decides which shape it gets.
     */
    var gradientDrawable: GradientDrawable? = null
    private var savedMode = 0
    private var posColor = 0
    private var radiusStep = 0
    private var lastPing = 0

    private val random: Random = Random.Default


    /**
     * Per-stripe arrays are sized 7 so stripes can be indexed 1..6 directly. pos picks the hue
     * family for the next target, oldPos marks that the start offset was applied, and newPos flags
     * that a new target must be chosen.
     */
    private val pos = IntArray(7)
    private val oldPos = IntArray(7)
    private val newPos = BooleanArray(7)
    private val red = IntArray(7)
    private val green = IntArray(7)
    private val blue = IntArray(7)
    /**
     * The old arrays hold each stripe's moving colour as it steps toward the avg target; red,
     * green and blue are copied from them just before drawing.
     */
    private val oldRed = IntArray(7)
    private val oldGreen = IntArray(7)
    private val oldBlue = IntArray(7)

    private val avgRed = IntArray(7)
    private val avgGreen = IntArray(7)
    private val avgBlue = IntArray(7)

    /**
     * 1 is sweep, 2 radial and 3 linear; any other value leaves GradientDrawable's default type
     * and radius.
     */
    var gradientType = 1
    /**
     * 1 picks the next hue family at random; the 0 branch steps pos forward by one instead.
     */
    private val effect = 1
    /**
     * Amount each channel moves per update; 15 divides 255 evenly, so a channel going from 0 to
     * 255 lands exactly on its target after 17 steps.
     */
    private val speed = 15
    private val colorBuffer = IntArray(10)
    private var frameDelay = 50

    /**
     * Looks up each required child view in turn; id tracks the lookup in progress, so if a view is
     * missing the exception names that view's resource.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_gradient, null, false)
        val layout = view as RelativeLayout
        var id = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById(view, R.id.btnBack) as ImageView?
        if (btnBack != null) {
            id = R.id.extra
            val extra = ViewBindings.findChildViewById(view, R.id.extra) as TextView?
            if (extra != null) {
                return GradientBinding(layout, layout, btnBack, extra)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        super.initViews()
        // The loop ends when lifecycleScope is cancelled along with the activity. The frameDelay
        // of 50 ms between passes sets the frame rate, and each pass redraws the background once
        // per stripe, six times.
        lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                for (stripe in 1..6) {
                    animateStripe(stripe, stripe)
                }
                delay(frameDelay.toLong())
            }
        }

        val btnBack = (binding as GradientBinding).btnBack
        ClickUtils.setOnClick(btnBack,ActionHandler(this, 17))
        (binding as GradientBinding).extra.setOnClickListener(ClickDispatcher(this, 7))
    }

    override fun handleBackPress() {
        // With ads on, leaving goes through the back interstitial and its ActivityAdCallback
        // instead of the normal back handling.
        if (AppSettings.isAdsEnabled()) {
            AdUnits.interBackPool.show(this, true, true, ActivityAdCallback(this, 5))
        } else {
            super.handleBackPress()
        }
    }

    /**
     * Moves stripe i one step and redraws; postDelayTime is used only as the one-time starting
     * offset for pos.
     */
    private suspend fun animateStripe(i: Int, postDelayTime: Int) {

        // The starting offset is applied only once per stripe
        if (oldPos[i] != 5) {
            pos[i] += postDelayTime
            oldPos[i] = 5
        }
        // Keeps pos within 0..5, the cases below; stripe 6 gets offset 6 on its first call and
        // wraps to 0 here.
        if (pos[i] > 5) pos[i] = 0

            // Each case pins two channels at 0 or 255 and randomises the third, so every target is
            // a saturated colour. For example, pos 3 gives red 255, blue 0 and a random green.
            if (newPos[i]) {
                when (pos[i]) {
                    0 -> {
                        avgRed[i] = 0; avgGreen[i] = 255; avgBlue[i] = random.nextInt(256)
                    }
                    1 -> {
                        avgRed[i] = 255; avgGreen[i] = 0; avgBlue[i] = random.nextInt(256)
                    }
                    2 -> {
                        avgRed[i] = 0; avgGreen[i] = random.nextInt(256); avgBlue[i] = 255
                    }
                    3 -> {
                        avgRed[i] = 255; avgGreen[i] = random.nextInt(256); avgBlue[i] = 0
                    }
                    4 -> {
                        avgRed[i] = random.nextInt(256); avgGreen[i] = 0; avgBlue[i] = 255
                    }
                    5 -> {
                        avgRed[i] = random.nextInt(256); avgGreen[i] = 255; avgBlue[i] = 0
                    }
                }
                newPos[i] = false
            }

            red[i] = oldRed[i]
            green[i] = oldGreen[i]
            blue[i] = oldBlue[i]

            // Stripe 1's colour is repeated as the last stop so a sweep gradient ends on the
            // colour it starts with, with no hard seam.
            gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                    Color.rgb(red[1],green[1],blue[1]),
                    Color.rgb(red[2],green[2],blue[2]),
                    Color.rgb(red[3],green[3],blue[3]),
                    Color.rgb(red[4],green[4],blue[4]),
                    Color.rgb(red[5],green[5],blue[5]),
                    Color.rgb(red[6],green[6],blue[6]),
                    Color.rgb(red[1],green[1],blue[1])
                )
            )

            when (gradientType) {
                1 -> {
                    gradientDrawable!!.gradientType = GradientDrawable.SWEEP_GRADIENT
                    gradientDrawable!!.gradientRadius = 500f
                }
                2 -> {

                    gradientDrawable!!.gradientType = GradientDrawable.RADIAL_GRADIENT
                    // With radiusStep 0 the radius is 1000; each step adds 10.
                    gradientDrawable!!.gradientRadius = (1000 + (radiusStep * 10).toFloat())

                }
                3 -> {
                    gradientDrawable!!.gradientType = GradientDrawable.LINEAR_GRADIENT
                    gradientDrawable!!.gradientRadius = 500f
                }
            }

            // View properties must be set on the main thread, while this coroutine runs on IO.
            withContext(Dispatchers.Main) {
                (binding as GradientBinding).root.background = gradientDrawable
            }

            // lastPing is shared by all stripes; while it is positive, each call only counts it
            // down and skips the colour step.
            if (lastPing > 0) {
                lastPing--
            } else if (oldBlue[i] == avgBlue[i] && oldGreen[i] == avgGreen[i] && oldRed[i] == avgRed[i]) {
                if (effect == 0) {
                    pos[i]++
                    newPos[i] = true
                } else if (effect == 1) {
                    pos[i] = random.nextInt(6)
                    newPos[i] = true
                }
                lastPing = 0
            } else {
                // Each channel moves up to d toward its target and is clamped so it never
                // overshoots. For example, oldBlue 90 heading for 100 becomes 105 and then clamps
                // to 100. A channel already at its target is left alone.
                val d = speed
                if (oldRed[i] < avgRed[i]) {
                    oldRed[i] = oldRed[i] + d
                    if (oldRed[i] > avgRed[i]) oldRed[i] = avgRed[i]
                }

                if (oldGreen[i] < avgGreen[i]) {
                    oldGreen[i] = oldGreen[i] + d
                    if (oldGreen[i] > avgGreen[i]) oldGreen[i] = avgGreen[i]
                }

                if (oldBlue[i] < avgBlue[i]) {
                    oldBlue[i] = oldBlue[i] + d
                    if (oldBlue[i] > avgBlue[i]) oldBlue[i] = avgBlue[i]
                }

                if (oldRed[i] > avgRed[i]) {
                    oldRed[i] = oldRed[i] - d
                    if (oldRed[i] < avgRed[i]) oldRed[i] = avgRed[i]
                }

                if (oldGreen[i] > avgGreen[i]) {
                    oldGreen[i] = oldGreen[i] - d
                    if (oldGreen[i] < avgGreen[i]) oldGreen[i] = avgGreen[i]
                }

                if (oldBlue[i] > avgBlue[i]) {
                    oldBlue[i] = oldBlue[i] - d
                    if (oldBlue[i] < avgBlue[i]) oldBlue[i] = avgBlue[i]
                }

            }
    }


}
