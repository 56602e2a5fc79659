/*
 * Holds the flare colour as three channels, starting at red (255, 0, 0); setColor replaces all
 * three at once.
 */
package app.flare

import app.base.BaseViewModel

/** The colour the flare flashes in, set from the colour presets by FlareActivity.applyColorPreset. */
class FlareViewModel : BaseViewModel() {
    var red = 255
    var green = 0
    var blue = 0

    fun setColor(red: Int, green: Int, blue: Int) {
        this.red = red
        this.green = green
        this.blue = blue
    }
}
