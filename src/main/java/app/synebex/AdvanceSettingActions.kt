/*
 * Serves one callable to the settings screen in several roles, chosen by the mode given at
 * construction. Mode 0 takes a flag and switches the screen between its enabled and disabled
 * looks. Every other mode takes the clicked View: mode 1 goes back, modes 2 and 3 open a 24-hour
 * time picker seeded from a stored time, and any other mode shows an interstitial ad or applies
 * the flash state at once.
 */
package app.synebex

import android.view.View
import app.ads6.AdUnits
import app.core.AppSettings
import app.ui.binding.AdvanceSettingLightBinding
import androidx.core.view.children
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.util.Calendar

class AdvanceSettingActions(
    private val activity: AdvanceSettingLightActivity,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * Read from the activity and cast on each access, so it follows whatever binding the activity
     * holds at call time.
     */
    private val binding get() = activity.binding as AdvanceSettingLightBinding

    /**
     * Mode 0 needs a non-null Boolean or the !! throws; every other mode needs a View or the cast
     * throws.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> onFlashStateChanged((arg as Boolean?)!!)
            else -> onViewClick(arg as View)
        }
    }

    /**
     * Both branches set the same views, so a view changed in only one branch would keep that look
     * after a toggle.
     */
    private fun onFlashStateChanged(enabled: Boolean) {
        if (enabled) {
            binding.layoutBackground.background = activity.resources.getDrawable(R.drawable.background_setting, activity.theme)
            binding.imgBackground.setImageResource(R.drawable.background_active)
            binding.imgBackgroundSource.setImageResource(R.drawable.background_source_active)
            binding.disabledOverlay.visibility = View.GONE
            binding.imgStatus.setImageDrawable(activity.resources.getDrawable(R.drawable.inactive))
            binding.viewInactive.visibility = View.GONE
            binding.viewActive.visibility = View.VISIBLE
            binding.actionPanel.children.forEach { it.isEnabled = true }
            binding.startTimeView.isEnabled = true
            binding.endTimeView.isEnabled = true
        } else {
            binding.layoutBackground.setBackgroundColor(activity.resources.getColor(R.color.bg_active_2))
            binding.imgBackground.setImageDrawable(activity.resources.getDrawable(R.color.bg_active_2))
            binding.imgBackgroundSource.setImageDrawable(activity.resources.getDrawable(R.color.bg_active_2))
            binding.disabledOverlay.visibility = View.VISIBLE
            binding.imgStatus.setImageDrawable(activity.resources.getDrawable(R.drawable.active))
            binding.viewInactive.visibility = View.VISIBLE
            binding.viewActive.visibility = View.GONE
            binding.actionPanel.children.forEach { it.isEnabled = false }
            binding.startTimeView.isEnabled = false
            binding.endTimeView.isEnabled = false
        }
    }

    /**
     * Mode 0 never gets here, because invoke sends it to onFlashStateChanged.
     */
    private fun onViewClick(view: View) {
        when (mode) {
            1 -> {
                activity.goBack()
            }
            2 -> {
                val currentTime = System.currentTimeMillis()
                // Ignore taps within five seconds of the last one
                if (currentTime - activity.lastActionTime > 5000) {
                    // Modes 2 and 3 share this timestamp on the activity, so opening either picker
                    // blocks both: a tap accepted at 10000 ms blocks taps up to 15000, and 15001
                    // passes.
                    activity.lastActionTime = currentTime
                    val calendar: Calendar = Calendar.getInstance()
                    var hour = calendar.get(Calendar.HOUR_OF_DAY)
                    var minutes = calendar.get(Calendar.MINUTE)
                    // The stored text is split on colons, so "07:30" gives hour 7 and minute 30; a
                    // null setting keeps the calendar's current time.
                    val parts = AppSettings.getStartAllDay()?.split(":")
                    // A non-numeric or missing part throws and is only logged, and values parsed
                    // before it stay, so "7" gives hour 7 with the current minute.
                    try {
                        parts?.get(0)?.let { hour = it.toInt() }
                        parts?.get(1)?.let { minutes = it.toInt() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val builder = MaterialTimePicker.Builder()
                    builder.setTitleText(0)
                    builder.setTimeFormat(TimeFormat.CLOCK_24H)
                    builder.setHour(hour)
                    builder.setMinute(minutes)
                    val picker = builder.build()
                    // The two picker branches differ only in the setting they read and this last
                    // argument, which is 1 here and 0 for the end time.
                    picker.addOnPositiveButtonClickListener(TimePickerClickListener(picker, activity, 1))
                    picker.show(activity.supportFragmentManager, "time_picker_dialog")
                }
            }
            3 -> {
                val currentTime = System.currentTimeMillis()
                // Ignore taps within five seconds of the last one
                if (currentTime - activity.lastActionTime > 5000) {
                    activity.lastActionTime = currentTime
                    val calendar: Calendar = Calendar.getInstance()
                    var hour = calendar.get(Calendar.HOUR_OF_DAY)
                    var minutes = calendar.get(Calendar.MINUTE)
                    val parts = AppSettings.getEndAllDay()?.split(":")
                    try {
                        parts?.get(0)?.let { hour = it.toInt() }
                        parts?.get(1)?.let { minutes = it.toInt() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val builder = MaterialTimePicker.Builder()
                    builder.setTitleText(0)
                    builder.setTimeFormat(TimeFormat.CLOCK_24H)
                    builder.setHour(hour)
                    builder.setMinute(minutes)
                    val timePicker = builder.build()
                    timePicker.addOnPositiveButtonClickListener(TimePickerClickListener(timePicker, activity, 0))
                    timePicker.show(activity.supportFragmentManager, "time_picker_dialog")
                }
            }
            else -> showAdvanceSetting(view)
        }
    }

    private fun showAdvanceSetting(view: View) {
        // If the key is unset, the value falls back to the default held by
        // AppSettings.interAdvanceSetting.
        val hasAds = AppSettings.preferences.getBoolean("inter_advance_setting", AppSettings.interAdvanceSetting.defaultValue as Boolean)
        // The ad shows only when the preference and isIntersOthers both hold.
        if (hasAds && AppSettings.isIntersOthers()) {
            AdUnits.interOthersPool.show(activity, true, true, LightAdListener(activity, 1))
        } else {
            AdvanceSettingLightActivity.applyFlashState(activity)
        }
    }
}
