package app.ui.clicks

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.disco_light.gradient.GradientActivity
import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity
import com.torreza.flashlightled.ui.home.MainActivity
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// One listener for several screens: kind selects the handler, target is the object it acts on.
class ClickDispatcher
    (
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      7 -> {
        val ac = target as GradientActivity
        // Cycle through the three gradient styles
        if (ac.gradientType < 3) {
          // Cycles 1→2→3→1. A value of 3 or more wraps to 1.
          ac.gradientType = ac.gradientType + 1
        } else {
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
        // If gradientDrawable is null, only the label changes. The radius only takes effect for
        // the radial style.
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
            ac.gradientDrawable!!.orientation = GradientDrawable.Orientation.BOTTOM_TOP
          }
        }
      }
      9 -> {
        val ac = target as SyncActivity

        (ac.binding as ActivitySyncBinding).radioGroup.visibility = View.INVISIBLE
        (ac.binding as ActivitySyncBinding).optionsTitle.visibility = View.INVISIBLE

        // The checked option is read before the toggle. The option views are already hidden and
        // come back only when sync stops.
        val selectedOption = (ac.binding as ActivitySyncBinding).radioGroup.checkedRadioButtonId
        // This flips on every click, so false afterwards means this click stops sync.
        ac.isFlashing = !ac.isFlashing
        if (!ac.isFlashing) {
          // Sync stopped: show the options again and cancel the running job
          (ac.binding as ActivitySyncBinding).radioGroup.visibility = View.VISIBLE
          (ac.binding as ActivitySyncBinding).optionsTitle.visibility = View.VISIBLE

          (ac.binding as ActivitySyncBinding).colorView
            .background = ac.resources.getDrawable(R.color.primary_background)
          (ac.binding as ActivitySyncBinding).startBtn
            .text = ac.resources.getString(R.string.btn_start_sync)

          // The job is cancelled before its reference is cleared, so the running pulse stops
          // rather than just being dropped.
          ac.syncJob?.cancel(null)
          if (ac.colorHelper != null) {
            ac.colorHelper!!.onVisibilityChanged(false)
          }
          ac.syncJob = null
        } else {
          // Sync started: run the pulse for the selected option
          (ac.binding as ActivitySyncBinding).startBtn
            .text = ac.resources.getString(R.string.btn_stop_sync)

          // With no option checked, checkedRadioButtonId is -1. No branch matches, syncJob stays
          // null, and the button still reads stop.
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
            val isSwitchOn = Ref.BooleanRef()
            ac.syncJob = ac.lifecycleScope.launch(
              Dispatchers.IO,
              block = { BeatPulseToggle(ac, isSwitchOn).run(this) }
            )
          }
        }
      }
      11 -> {
        val activity = target as WelcomeActivity
        // When the welcome interstitial is on, navigation is left to its callback. Otherwise
        // MainActivity opens directly.
        if (AppSettings.isIntersWelcome()) {
          AdUnits.intersWelcomePool.show(activity, false, true, ActivityAdCallback(activity, 17))
        } else {
          val intent = Intent(activity, MainActivity::class.java)
          // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to the
          // welcome screen.
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          activity.startActivity(intent)
        }
      }
    }
  }

}
