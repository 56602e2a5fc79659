/*
 * Shows a FlashSeekBar at the stop held in the activity's ScreenLightViewModel. It writes the new
 * stop back only when a touch ends.
 */
package screenlight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.custom.FlashSeekBar
import listeners.SeekChangeListener

/** The screen light's flash button: a FlashSeekBar in its screen mode; the stop let go is the screen's pattern. */
class FlashDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_flash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(requireActivity()).get(ScreenLightViewModel::class.java)
        val seekBar = view.findViewById<FlashSeekBar>(R.id.sb_flash)
        // Starting the bar at the current stop means reopening the dialog shows the stop already
        // chosen.
        seekBar.setPositionFlash(viewModel.flashState.value)
        seekBar.setOnCustomSeekChangeListener(object : SeekChangeListener {
            override fun onTouchStart() {}

            override fun onTouchEnd(seekBar: FlashSeekBar) {
                // Because the stop is written only on touch end, dragging across stops changes
                // nothing until release. After release, only the final stop restarts the pattern.
                viewModel.flashState.value = seekBar.positionFlash
            }
        })
    }

    companion object
}
