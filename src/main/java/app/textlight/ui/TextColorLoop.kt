/*
 * Each pass reads the button's current text colour, picks the next colour, applies it on the main
 * thread, then sleeps before checking the scope again.
 */
package app.textlight.ui

import android.graphics.Color
import app.core.AppSettings
import app.ui.binding.ColorPickerScreenBinding
import com.torreza.flashlightled.ui.textLight.TextLightActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Blinks the preview text between the chosen text colour and black until the scope is cancelled.
class TextColorLoop(
    private val activity: TextLightActivity
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        while (coroutineScope.isActive) {
            var color =
                (activity.binding as ColorPickerScreenBinding).buttonText.currentTextColor
            // The text shows the saved colour, so it goes black; any other colour, black included,
            // returns to the saved one, so a saved colour of black never changes.
            if (AppSettings.getTextColorPalette() == color) {
                color = Color.BLACK
            } else {
                color = AppSettings.getTextColorPalette()
            }

            withContext(Dispatchers.Main) {
                (activity.binding as ColorPickerScreenBinding).buttonText.setTextColor(
                    color
                )
            }

            // The pause scales with activity.speed, for example speed 5 waits 500 ms between
            // flips.
            delay(100L * activity.speed)
        }
    }
}
