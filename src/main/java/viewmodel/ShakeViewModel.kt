/*
 * counter starts at 0, and isShaking is a plain flag that no observer hears.
 */
package viewmodel

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

// Shake's state: the shake count, whether a shake waits for its colour, and the colour picked.
class ShakeViewModel : BaseViewModel() {
    val counter = MutableLiveData(0)
    var isShaking = false
    /**
     * There is no initial value, so observers hear nothing until setColor runs. Color.rgb adds
     * full alpha, so (255, 0, 0) gives 0xFFFF0000.
     */
    val color = MutableLiveData<Int>()

    fun setColor(red: Int, green: Int, blue: Int) {
        color.value = Color.rgb(red, green, blue)
    }
}
