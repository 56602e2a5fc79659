/*
 * A single click listener serves many screens. Its kind picks the type target is cast to and the
 * action, so a mismatched pair throws ClassCastException on click. Kinds 0 and 1 close full-screen
 * native ad screens and 2 shows a leave-confirmation dialog on the feedback screen. Kinds 3 to 6
 * hand the click to a static method of the target's class, 7 to 10 drive the gradient, strobe,
 * sync and tiles screens, 11 leaves the welcome screen, and the rest serve text-field end icons.
 * The listener keeps no state; it changes target's fields and, for kinds 8 and 9, launches
 * coroutines on the activity's lifecycleScope.
 */
package app.ui.clicks

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import com.fenvano.ads.native_full.NativeFullscreenActivity
import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.disco_light.gradient.GradientActivity
import com.torreza.flashlightled.ui.disco_light.strobe.StrobeActivity
import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity
import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity
import com.torreza.flashlightled.ui.home.MainActivity
import com.torreza.flashlightled.ui.onboard.WelcomeActivity
import app.ads2.ActivityAdCallback
import app.ads6.AdUnits
import app.core.AppSettings
import app.obmefen.strobe.StrobePulse
import app.obmefen.sync.BeatPulseFast
import app.obmefen.sync.BeatPulseMedium
import app.obmefen.sync.BeatPulseSlow
import app.obmefen.sync.BeatPulseToggle
import app.ui.binding.ActivityGradientBinding
import app.ui.binding.ActivityStrobeBinding
import app.ui.binding.ActivitySyncBinding
import app.ui.inputs.ActionHandler
import app.ui.inputs.PasswordToggle
import app.ui.inputs.SearchField
import continuation.IoDispatcher
import kotlinx.coroutines.launch
import kotlin.jvm.internal.s_2
import ratedialog.ConfirmLeaveDialog

// One listener for several screens: kind selects the handler, target is the object it acts on.
class ClickDispatcher
    (
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val activity = target as NativeFullscreen2Activity
        // adKey!! throws if no key was set. Config, loader and listener may be absent for that
        // key, so each is used null-safely.
        val config = NativeFullscreenAds.configs[activity.adKey!!]
        // The close time is stored in epoch milliseconds on the config for this key.
        config?.lastTimeShow = System.currentTimeMillis()
        val loader = NativeFullscreenAds.loaders[activity.adKey!!]
        // The next ad load is requested before this screen finishes.
        loader?.load(activity, 120000L, 2)
        activity.nativeAdUnit = null
        // finish() only asks for the screen to close, so the lookups that follow can still read
        // activity.adKey.
        activity.finish()
        val listener = NativeFullscreenAds.listeners[activity.adKey]
        listener?.onAdClosed(activity.nativeAdUnit?.unitId ?: "")
      }
      1 -> {
        val activity = target as NativeFullscreenActivity
        System.currentTimeMillis()
        // This screen only clears its ad unit and closes; no config, loader or listener is
        // touched.
        activity.nativeAdUnit = null
        activity.finish()
      }
      2 -> {
        val activity = target as FeedbackActivity
        // The click only shows the dialog under that tag; the feedback screen stays open behind
        // it.
        ConfirmLeaveDialog().show(activity.supportFragmentManager, "ConfirmLeaveFeedbackDialog")
      }
      // Kinds 3 to 6 pass target and the clicked view to a static method on the target's class,
      // with no other work here.
      3 -> MaxNativeAdView.b(target as MaxNativeAd, view)
      4 -> WebDialog.a(target as WebDialog, view)
      5 -> DeviceAuthDialog.c(target as DeviceAuthDialog, view)
      6 -> ToolTipPopup.c(target as ToolTipPopup, view)
      7 -> {
        // gradientType is advanced before anything is set, so the label and the drawable show the
        // new style, never the old one.
        val ac = target as GradientActivity
        // Cycle through the three gradient styles
        if (ac.gradientType < 3) {
          // Cycles 1→2→3→1. A value of 3 or more wraps to 1.
          ac.gradientType = ac.gradientType + 1
        } else {
          ac.gradientType = 1
        }
        // A start value below 1 is only incremented: 0 becomes 1, but -2 becomes -1, which sets no
        // label and no style.
        if (ac.gradientType == 1) {
          (ac.getBinding() as ActivityGradientBinding).gradientTypeText.text = "1"
        }
        if (ac.gradientType == 2) {
          (ac.getBinding() as ActivityGradientBinding).gradientTypeText.text = "2"
        }
        if (ac.gradientType == 3) {
          (ac.getBinding() as ActivityGradientBinding).gradientTypeText.text = "3"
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
            // Orientation is set only for the linear style; the sweep and radial branches leave it
            // as it was.
            ac.gradientDrawable!!.orientation = GradientDrawable.Orientation.BOTTOM_TOP
          }
        }
      }
      8 -> {
        // The colour is chosen first, then the icon is tinted, then a pulse starts, so each pulse
        // starts after strobeLightNow has run.
        val ac = target as StrobeActivity
        // Results 0 to 10 pick a fixed colour. Any other result falls back to white.
        when (ac.random.c(0, 12)) {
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
        // The tint is read back from the view model, so the icon shows the colour strobeLightNow
        // stored.
        val viewModel = ac.strobeViewModel
        val colorStateList = ColorStateList.valueOf(
            Color.rgb(
                viewModel.red, viewModel.green,
                viewModel.blue
            )
        )
        (ac.getBinding() as ActivityStrobeBinding).strobeImage.setImageTintList(colorStateList)
        // The job is not kept, so every click starts another pulse. lifecycleScope cancels them
        // all when the activity is destroyed.
        ac.lifecycleScope.launch(IoDispatcher.dispatcher, block = StrobePulse(ac))
      }
      9 -> {
        val ac = target as SyncActivity

        (ac.getBinding() as ActivitySyncBinding).radioGroup.visibility = View.INVISIBLE
        (ac.getBinding() as ActivitySyncBinding).optionsTitle.visibility = View.INVISIBLE

        // The checked option is read before the toggle. The option views are already hidden and
        // come back only when sync stops.
        val selectedOption = (ac.getBinding() as ActivitySyncBinding).radioGroup.checkedRadioButtonId
        // This flips on every click, so false afterwards means this click stops sync.
        ac.isFlashing = !ac.isFlashing
        if (!ac.isFlashing) {
          // Sync stopped: show the options again and cancel the running job
          (ac.getBinding() as ActivitySyncBinding).radioGroup.visibility = View.VISIBLE
          (ac.getBinding() as ActivitySyncBinding).optionsTitle.visibility = View.VISIBLE

          (ac.getBinding() as ActivitySyncBinding).rootLayout
            .background = ac.resources.getDrawable(R.color.primary_background)
          (ac.getBinding() as ActivitySyncBinding).syncButton
            .text = ac.resources.getString(R.string.btn_start_sync)

          // The job is cancelled before its reference is cleared, so the running pulse stops
          // rather than just being dropped.
          ac.syncJob?.cancel(null)
          // Only the stop path tells the listener anything; starting sync leaves it as it was.
          if (ac.visibilityListener != null) {
            ac.visibilityListener!!.setVisible(false)
          }
          ac.syncJob = null
        } else {
          // Sync started: run the pulse for the selected option
          (ac.getBinding() as ActivitySyncBinding).syncButton
            .text = ac.resources.getString(R.string.btn_stop_sync)

          // With no option checked, checkedRadioButtonId is -1. No branch matches, syncJob stays
          // null, and the button still reads stop.
          if (selectedOption == R.id.radio_opion1) {
            // Unlike the strobe pulse, each sync job is kept in syncJob, so the next click's stop
            // path can cancel it.
            ac.syncJob = ac.lifecycleScope.launch(
              IoDispatcher.dispatcher, block = BeatPulseFast(
                ac
              )
            )
          } else if (selectedOption == R.id.radio_opion2) {
            ac.syncJob = ac.lifecycleScope.launch(
              IoDispatcher.dispatcher, block = BeatPulseSlow(
                ac
              )
            )
          } else if (selectedOption == R.id.radio_opion3) {
            ac.syncJob = ac.lifecycleScope.launch(
              IoDispatcher.dispatcher,
              block = BeatPulseMedium(ac)
            )
          } else if (selectedOption == R.id.radio_opion4) {
            // Only option 4 passes an extra object to its pulse, and the object is made new on
            // every start.
            val isSwitchOn = s_2()
            ac.syncJob = ac.lifecycleScope.launch(
              IoDispatcher.dispatcher,
              block = BeatPulseToggle(ac, isSwitchOn)
            )
          }
        }
      }
      10 -> {
        // The grid needs at least 2 rows and 1 column, or the label index below goes negative and
        // throws; for example, 1 row gives row index -1.
        val ac = target as TilesActivity
        // Cycles 1 to 7. At 7 or above it wraps to 1, so 7→1.
        if (ac.lightMode < 7) {
          // A value below 1 is only incremented, so 0 becomes 1 and -3 becomes -2, and the label
          // shows that number as is.
          ac.lightMode += 1
        } else {
          ac.lightMode = 1
        }
        // The label sits in the second-to-last row and last column. For example, with 5 rows and 4
        // columns that is [3][3]. The !! throws if that cell has no view.
        ac.updateTextButtonList[ac.rowCount - 2][ac.columnCount - 1]!!.text =
          ac.lightMode.toString()
      }
      11 -> {
        val activity = target as WelcomeActivity
        // When ads are on, navigation is left to the interstitial callback. Otherwise MainActivity
        // opens directly.
        if (AppSettings.shouldShowAds()) {
          AdUnits.instance.showInterstitial(activity, false, true, ActivityAdCallback(activity, 17))
        } else {
          val intent = Intent(activity, MainActivity::class.java)
          // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to the
          // welcome screen.
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          activity.startActivity(intent)
        }
      }
      12 -> {
        val searchField = target as SearchField
        val editText = searchField.editText
        // With no edit text, the click does nothing.
        if (editText != null) {
          // A null Editable skips the clear, but the icon state is still refreshed.
          editText.text?.clear()
          searchField.refreshIconState()
        }
      }
      // This ActionHandler is the app.ui.inputs class, not the app.core2 callback of the same
      // name.
      13 -> (target as ActionHandler).onEndIconClick()
      else -> {
        // Every kind not listed, 14 and above or negative, expects a PasswordToggle.
        val toggle = target as PasswordToggle
        val editText = toggle.editText
        // With no edit text the click does nothing, not even an icon refresh.
        if (editText != null) {
          // The cursor position is saved before the transformation swap and restored after it. A
          // value of -1 means there is no selection, so nothing is restored.
          val selectionEnd = editText.selectionEnd
          val current = toggle.editText
          // A masked field becomes plain text. Anything else becomes masked.
          if (current != null && current.transformationMethod is PasswordTransformationMethod) {
            // A null transformation method shows the text as typed.
            toggle.editText!!.transformationMethod = null
          } else {
            toggle.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
          }
          if (selectionEnd >= 0) {
            // Only the end is restored, so a selection from 2 to 5 comes back as a cursor at 5.
            toggle.editText!!.setSelection(selectionEnd)
          }
          // The icon is refreshed after the swap, so it reflects the new masking state.
          toggle.refreshIconState()
        }
      }
    }
  }

}
