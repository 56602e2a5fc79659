/*
 * Handles taps for the gradient, strobe, sync, tiles, fullscreen ad and welcome screens through
 * one listener. It picks a branch by kind and casts target to that screen's activity type. Each
 * branch reads and writes that activity's fields directly. The gradient and tiles branches cycle a
 * mode counter and relabel the UI, the strobe and sync branches start coroutines in the activity's
 * lifecycleScope on the IO dispatcher, and the ad and welcome branches finish or navigate. A
 * target of the wrong type for its kind throws ClassCastException on the first tap.
 */
package app.ui.clicks

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.disco_light.gradient.GradientActivity
import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity
import android.content.res.ColorStateList
import android.graphics.Color
import app.obmefen.strobe.StrobePulse
import app.ui.binding.ActivityStrobeBinding
import com.torreza.flashlightled.ui.disco_light.strobe.StrobeActivity
import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity
import ads.AdLoadCoordinator
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import com.fenvano.ads.native_full.NativeFullscreenActivity
import com.torreza.flashlightled.ui.home.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.torreza.flashlightled.ui.onboard.WelcomeActivity
import app.ads2.ActivityAdCallback
import app.ads6.AdUnits
import app.core.AppSettings
import app.obmefen.sync.BeatPulseFast
import app.obmefen.sync.BeatPulseMedium
import app.obmefen.sync.BeatPulseSlow
import app.obmefen.sync.BeatPulseToggle
import app.ui.binding.ActivitySyncBinding
import databinding.GradientBinding
import kotlin.jvm.internal.Ref

// One listener for several screens: kind selects the handler, target is the object it acts on.
class ClickDispatcher
    (
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    // Kinds other than 0, 1 and 7 to 11 match no branch, so the tap does nothing.
    when (kind) {
      7 -> {
        val ac = target as GradientActivity
        // Cycle through the three gradient styles
        if (ac.gradientType < 3) {
          // Values below 3 rise by one, so 1 becomes 2 and 2 becomes 3; a negative value also just
          // rises by one, e.g. -1 becomes 0, which matches none of the checks below.
          ac.gradientType = ac.gradientType + 1
        } else {
          // Three and anything above wrap to 1, so after a tap on any value of 0 or more the type
          // lies within 1 to 3.
          ac.gradientType = 1
        }
        if (ac.gradientType == 1) {
          (ac.binding as GradientBinding).extra.text = "1"
        }
        if (ac.gradientType == 2) {
          (ac.binding as GradientBinding).extra.text = "2"
        }
        if (ac.gradientType == 3) {
          (ac.binding as GradientBinding).extra.text = "3"
        }
        // The label above updates even when gradientDrawable is null; only the drawable changes
        // are skipped. Android honours gradientRadius only for radial gradients, so the 500 set
        // for sweep and linear has no visible effect.
        if (ac.gradientType == 1) {
          if (ac.gradientDrawable != null) {
            ac.gradientDrawable!!.gradientType = GradientDrawable.SWEEP_GRADIENT
            ac.gradientDrawable!!.gradientRadius = 500f
          }
        } else if (ac.gradientType == 2) {
          if (ac.gradientDrawable != null) {
            ac.gradientDrawable!!.gradientType = GradientDrawable.RADIAL_GRADIENT
            ac.gradientDrawable!!.gradientRadius = 1100f
          }
        } else if (ac.gradientType == 3) {
          if (ac.gradientDrawable != null) {
            ac.gradientDrawable!!.gradientType = GradientDrawable.LINEAR_GRADIENT
            ac.gradientDrawable!!.gradientRadius = 500f
            // Orientation is set only here, so it stays BOTTOM_TOP after cycling back to sweep or
            // radial.
            ac.gradientDrawable!!.orientation = GradientDrawable.Orientation.BOTTOM_TOP
          }
        }
      }
      8 -> {
        val ac = target as StrobeActivity
        // nextInt(0, 12) yields 0 to 11, so each of the twelve colors, white included, has the
        // same chance.
        when (ac.random.nextInt(0, 12)) {
          0 ->  // Red
            ac.strobeViewModel.strobeLightNow(255, 0, 0)
          1 ->  // Orange
            ac.strobeViewModel.strobeLightNow(255, 128, 0)
          2 ->  // Yellow
            ac.strobeViewModel.strobeLightNow(255, 255, 0)
          3 ->  // Lime
            ac.strobeViewModel.strobeLightNow(128, 255, 0)
          4 ->  // Green
            ac.strobeViewModel.strobeLightNow(0, 255, 0)
          5 ->  // Spring green
            ac.strobeViewModel.strobeLightNow(0, 255, 128)
          6 ->  // Azure
            ac.strobeViewModel.strobeLightNow(0, 128, 255)
          7 ->  // Blue
            ac.strobeViewModel.strobeLightNow(0, 0, 255)
          8 ->  // Violet
            ac.strobeViewModel.strobeLightNow(127, 0, 255)
          9 ->  // Magenta
            ac.strobeViewModel.strobeLightNow(255, 0, 255)
          10 ->  // Pink
            ac.strobeViewModel.strobeLightNow(255, 0, 127)
          else ->  // White
            ac.strobeViewModel.strobeLightNow(255, 255, 255)
        }
        // The tint reads red, green and blue back from the view model after the call above, so the
        // image shows whatever color that call left there.
        val viewModel = ac.strobeViewModel
        val colorStateList = ColorStateList.valueOf(
            Color.rgb(
                viewModel.red, viewModel.green,
                viewModel.blue
            )
        )
        (ac.binding as ActivityStrobeBinding).strobeImage.setImageTintList(colorStateList)
        // The returned Job is not kept, so nothing here cancels it, and each tap starts another
        // pulse alongside any still running until the lifecycleScope ends.
        ac.lifecycleScope.launch(Dispatchers.IO, block = StrobePulse(ac))
      }
      9 -> {
        val ac = target as SyncActivity

        (ac.binding as ActivitySyncBinding).radioGroup.visibility = View.INVISIBLE
        (ac.binding as ActivitySyncBinding).optionsTitle.visibility = View.INVISIBLE

        val selectedOption = (ac.binding as ActivitySyncBinding).radioGroup.checkedRadioButtonId
        ac.isFlashing = !ac.isFlashing
        if (!ac.isFlashing) {
          // Sync stopped: show the options again and cancel the running job
          (ac.binding as ActivitySyncBinding).radioGroup.visibility = View.VISIBLE
          (ac.binding as ActivitySyncBinding).optionsTitle.visibility = View.VISIBLE

          (ac.binding as ActivitySyncBinding).colorView
            .background = ac.resources.getDrawable(R.color.primary_background)
          (ac.binding as ActivitySyncBinding).startBtn
            .text = ac.resources.getString(R.string.btn_start_sync)

          // Cancelling, switching the torch off and clearing syncJob together return the screen to
          // idle; the safe call covers a start that launched no job.
          ac.syncJob?.cancel(null)
          if (ac.torch != null) {
            ac.torch!!.setFlashOn(false)
          }
          ac.syncJob = null
        } else {
          // Sync started: run the pulse for the selected option
          (ac.binding as ActivitySyncBinding).startBtn
            .text = ac.resources.getString(R.string.btn_stop_sync)

          // With no option checked the id is -1 and matches no branch: isFlashing is true and the
          // button reads stop, yet no job runs, and the next tap just stops.
          if (selectedOption == R.id.radio_opion1) {
            ac.syncJob = ac.lifecycleScope.launch(
              Dispatchers.IO, block = { BeatPulseFast(
                ac
              ).run(this) }
            )
          } else if (selectedOption == R.id.radio_opion2) {
            ac.syncJob = ac.lifecycleScope.launch(
              Dispatchers.IO, block = { BeatPulseSlow(
                ac
              ).run(this) }
            )
          } else if (selectedOption == R.id.radio_opion3) {
            ac.syncJob = ac.lifecycleScope.launch(
              Dispatchers.IO,
              block = { BeatPulseMedium(ac).run(this) }
            )
          } else if (selectedOption == R.id.radio_opion4) {
            // A fresh flag, false at first, is made for each start and shared with BeatPulseToggle
            // for the life of that job.
            val isSwitchOn = Ref.BooleanRef()
            ac.syncJob = ac.lifecycleScope.launch(
              Dispatchers.IO,
              block = { BeatPulseToggle(ac, isSwitchOn).run(this) }
            )
          }
        }
      }
      10 -> {
        val ac = target as TilesActivity
        // lightMode steps from 1 to 7 and then wraps, so 7 becomes 1.
        if (ac.lightMode < 7) {
          ac.lightMode += 1
        } else {
          ac.lightMode = 1
        }
        // The label sits in the second-to-last row and last column. For example, with 5 rows and 4
        // columns that is [3][3].
        ac.buttons[ac.rowCount - 2][ac.columnCount - 1].text =
          ac.lightMode.toString()
      }
      0 -> {
        val activity = target as NativeFullscreen2Activity
        // poolName!! throws if no pool was named. Config, pool and listener may be absent for that
        // name, so each is used null-safely.
        val config = NativeFullscreenAds.configs[activity.poolName!!]
        // The pool's config gets the current time as lastTimeShow, and the pool's loader, if any,
        // is asked to load again before the activity finishes.
        config?.lastTimeShow = System.currentTimeMillis()
        val loader = NativeFullscreenAds.loaders[activity.poolName!!]
        loader?.let { AdLoadCoordinator.loadWithDefaults(it, activity, 120000L, 2, null, 8) }
        activity.adUnit = null
        activity.finish()
        val listener = NativeFullscreenAds.listeners[activity.poolName]
        listener?.onAdClosed(activity.adUnit?.adUnitId ?: "")
      }
      1 -> {
        val activity = target as NativeFullscreenActivity
        System.currentTimeMillis()
        // The ad unit is cleared before finish; unlike kind 0, this branch reloads nothing and
        // notifies no listener.
        activity.adUnit = null
        activity.finish()
      }
      11 -> {
        val activity = target as WelcomeActivity
        // When the welcome interstitial is on, navigation is left to its callback. Otherwise
        // MainActivity opens directly.
        if (AppSettings.isIntersWelcome()) {
          AdUnits.intersWelcomePool.show(activity, false, true, ActivityAdCallback(activity, 17))
        } else {
          val intent = Intent(activity, MainActivity::class.java)
          // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and removes the welcome
          // screen, so Back does not return to it.
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          activity.startActivity(intent)
        }
      }
    }
  }

}
