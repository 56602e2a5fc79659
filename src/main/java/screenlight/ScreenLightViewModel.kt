/*
 * Keeps the screen light's three values as state flows that outlive configuration changes. The
 * dialogs and observers share this one instance through the activity.
 */
package screenlight

import android.graphics.Color
import androidx.lifecycle.ViewModel
import app.core.AppSettings
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The screen light's state: its colour (white first), the flash dialog's stop (1 is OFF) and its
 * brightness level (0 to 100, from the stored level).
 */
class ScreenLightViewModel : ViewModel() {
    @JvmField
    val colorState = MutableStateFlow(Color.WHITE)

    @JvmField
    val flashState = MutableStateFlow(1)

    @JvmField
    val brightnessState = MutableStateFlow(AppSettings.getBrightness())
}
