/*
 * Blinks the flash from the start state off, toggling every 50 ms, which is 10 full on/off cycles
 * a second, until the scope ends.
 */
package app.ads2

import com.torreza.flashlightled.ui.FlashLightActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun FlashLightActivity.flashBlinkCoroutine(scope: CoroutineScope) {
    var lightOn = false
    while (true) {
        if (!scope.isActive) return
        flashController?.setFlashOn(lightOn)
        delay(50)
        lightOn = !lightOn
    }
}
