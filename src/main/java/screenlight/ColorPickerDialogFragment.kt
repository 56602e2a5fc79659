/*
 * Builds a dialog whose swatches and brightness bar write into the ScreenLightViewModel owned by
 * the activity, not by the fragment. The screen's observers therefore react at once, and the
 * values outlive the dialog. Swatches are plain coloured Views made in code from COLORS. The seek
 * bar also writes each level to shared preferences under "brightness".
 */
package screenlight

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.core.AppSettings
import com.torreza.flashlightled.R

/** The screen light's colour button: a row of colours, and the brightness level (stored as set). */
class ColorPickerDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_color_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(requireActivity()).get(ScreenLightViewModel::class.java)
        val palette = view.findViewById<LinearLayout>(R.id.palette)
        val size = resources.getDimensionPixelSize(R.dimen.swatch_size)
        for (color in COLORS) {
            palette.addView(View(requireContext()).apply {
                setBackgroundColor(color)
                // The gap is a quarter of the swatch size, so a 48 px swatch leaves 12 px before
                // the next one.
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 4 }
                setOnClickListener { viewModel.colorState.value = color }
            })
        }
        val brightness = view.findViewById<SeekBar>(R.id.brightness)
        // The progress is set before the listener is attached, so opening the dialog does not
        // rewrite the stored level. toInt drops the fraction, so 57.9 shows as 57.
        brightness.progress = viewModel.brightnessState.value.toInt()
        brightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                viewModel.brightnessState.value = progress.toFloat()
                AppSettings.preferences.edit().putFloat("brightness", progress.toFloat()).apply()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    companion object {
        private val COLORS = intArrayOf(Color.WHITE, Color.YELLOW, Color.RED, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA)
    }
}
