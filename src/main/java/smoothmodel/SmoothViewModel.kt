package smoothmodel

import android.graphics.Color
import app.base.BaseViewModel

/** The smooth screen's current colour, moved towards the sound level's colour by SmoothStateCollector. */
class SmoothViewModel : BaseViewModel() {
    var color = Color.BLACK
}
