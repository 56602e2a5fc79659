/*
 * Keeps three colour channels, which stay white until the first pick. strobeLightNow stores the
 * values as given, with no range check.
 */
package strobemodel

import app.base.BaseViewModel

/** The strobe's colour, picked from the presets on each tap of the colour strobe. */
class StrobeViewModel : BaseViewModel() {
    var red = 255
    var green = 255
    var blue = 255

    fun strobeLightNow(red: Int, green: Int, blue: Int) {
        this.red = red
        this.green = green
        this.blue = blue
    }
}
