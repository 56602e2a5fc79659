/*
 * A single callback whose behaviour is picked by kind. Kind 0 saves and applies a background
 * colour, 1 saves and shows a text colour, 2 enters the preview and starts the blinking
 * TextColorLoop, and 3 leaves it. Kinds 4 and 5 open a colour picker dialog, and any other kind
 * goes to the activity's back handling. The activity's job field holds the one running blink loop,
 * which kinds 2 and 3 cancel before replacing or dropping it.
 */
package app.textlight.ui

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.core.AppSettings
import app.ui.binding.ColorPickerScreenBinding
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.textLight.TextLightActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.skydoves.colorpickerview.ColorPickerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AppAnalytics

class TextLightCallback(
    private val activity: TextLightActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0, 1 -> {
                // Kinds 0 and 1 receive a colour integer; a null value fails at the !! below with
                // NullPointerException.
                val color = arg as Int?
                if (kind == 0) {
                    Log.e("AppPreferences", "Color = $color")
                    val editor = AppSettings.preferences.edit()
                    // Stored under key color_palette in shared preferences; apply writes to disk
                    // asynchronously.
                    editor.putInt("color_palette", color!!)
                    editor.apply()
                    activity.applyBackgroundColor(color)
                } else {
                    Log.e("@@@PPP", "Color = $color")
                    AppSettings.setTextColorPalette(color!!)
                    (activity.binding as ColorPickerScreenBinding).buttonText.setTextColor(color)
                }
            }
            else -> {
                (arg as View)
                when (kind) {

                    2 -> {
                        AppAnalytics.firebaseAnalytics?.logEvent("textlight_preview_click", null)
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Dismisses the soft keyboard of the focused window before the preview is
                        // shown.
                        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)

                        (activity.binding as ColorPickerScreenBinding).appBar.visibility = View.GONE
                        (activity.binding as ColorPickerScreenBinding).headerRow.visibility = View.GONE
                        (activity.binding as ColorPickerScreenBinding).iconEnd.visibility = View.VISIBLE

                        // Cancel any earlier loop first, so repeated preview clicks never leave
                        // two loops flipping the colour.
                        activity.job?.cancel(null)
                        activity.job = null
                        // Running in the activity's lifecycle scope stops the loop when the
                        // activity is destroyed; TextColorLoop switches to Main for each view
                        // update.
                        activity.job = activity.lifecycleScope.launch(Dispatchers.Default) {
                            TextColorLoop(activity).run(this)
                        }
                    }

                    3 -> {
                        (activity.binding as ColorPickerScreenBinding).appBar.visibility = View.VISIBLE
                        (activity.binding as ColorPickerScreenBinding).headerRow.visibility =
                            View.VISIBLE
                        // Stopping the loop leaves the text in whichever colour it last showed.
                        activity.job?.cancel(null)
                        activity.job = null
                        val bottomSheet =
                            BottomSheetBehavior.from((activity.binding as ColorPickerScreenBinding).headerRow)
                        // headerRow must carry a BottomSheetBehavior, otherwise from() throws.
                        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                        (activity.binding as ColorPickerScreenBinding).iconEnd.visibility = View.GONE
                    }

                    4,5 -> {
                        val builder = ColorPickerDialog.Builder(activity)
                        // colorPickerView may be null here, in which case no preference name is
                        // set.
                        builder.colorPickerView?.setPreferenceName("MyColorPickerDialog")

                        // Positive button: confirm text and the colour listener wrapped for the dialog
                        val confirmText = activity.getString(R.string.btn_confirm)
                        // Kind 5 passes 1 to both dialog listeners and kind 4 passes 0.
                        val positiveListener = EnvelopeColorListener(
                                activity,
                                if (kind == 5) 1 else 0
                            )
                        builder.setPositiveButton(confirmText, positiveListener)

                        // Negative button: cancel text and a dismissing listener
                        val cancelText = activity.getString(R.string.btn_cancel)
                        val negativeListener = DialogDismissListener(if (kind == 5) 1 else 0)
                        builder.setNegativeButton(cancelText, negativeListener)

                        builder.attachAlphaSlideBar(true)
                        builder.attachBrightnessSlideBar(true)
                        builder.setBottomSpace(12)
                        builder.create().show()
                    }

                    else -> {
                        activity.handleBackPress()
                    }
                }
            }
        }
    }
}
