/*
 * Keeps the colour between rounds so each blend starts from the previous result. It starts as
 * black.
 */
package smoothmodel

import android.graphics.Color
import app.base.BaseViewModel

/** The smooth screen's current colour, moved towards the sound level's colour by SmoothColorTask. */
class SmoothViewModel : BaseViewModel() {
    var color = Color.BLACK
}
