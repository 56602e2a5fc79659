/*
 * Flashes the symbol pattern by holding each light state for one symbol's time, with dot 100 ms
 * and dash 300 ms, looping until the scope ends.
 */
package app.ads2

import com.torreza.flashlightled.ui.FlashLightActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun FlashLightActivity.morseSignalCoroutine(scope: CoroutineScope) {
    val morsePattern = "···−−−···"

    var index = 0
    var lightOn = false
    while (true) {
        if (!scope.isActive) return

        // Each symbol sets how long the current light state is held
        val symbol = morsePattern[index % morsePattern.length]
        val delayMs = when (symbol) {
            '·' -> 100L
            '−' -> 300L
            else -> 0L
        }

        // The state alternates on every symbol, starting off, so the first dot holds the light off
        // for 100 ms.
        flashController?.setFlashOn(lightOn)
        delay(delayMs)

        lightOn = !lightOn
        index++
    }
}
