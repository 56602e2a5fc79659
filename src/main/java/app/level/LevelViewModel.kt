/*
 * Three colour channels starting at red (255, 0, 0), read when the level bar is painted; setColor
 * replaces all three.
 */
package app.level

import app.base.BaseViewModel

/** The colour the level bars are lit in, set by LevelMonitorCoroutine from the sound level. */
class LevelViewModel : BaseViewModel() {
    var red = 255
    var green = 0
    var blue = 0

    fun setColor(red: Int, green: Int, blue: Int) {
        this.red = red
        this.green = green
        this.blue = blue
    }
}
