/*
 * Starts black, so the screen stays black until the first loud sound.
 */
package colorscreen

import android.graphics.Color
import app.base.BaseViewModel

/** The colour screen's current colour, changed by ColorUpdateTask on each sound above the floor. */
class ColorViewModel : BaseViewModel() {
    var color = Color.BLACK
}
