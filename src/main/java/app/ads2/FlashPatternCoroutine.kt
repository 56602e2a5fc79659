/*
 * Repeats an on/off flash cycle, reading the on and off times from settings each cycle so that
 * changes apply on the next cycle.
 */
package app.ads2

import app.core.AppSettings
import com.torreza.flashlightled.ui.FlashLightActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun FlashLightActivity.flashPatternCoroutine(scope: CoroutineScope) {
    while (true) {
        if (!scope.isActive) return
        val offDelay = AppSettings.getFlashOff().toLong()
        val onDelay = AppSettings.getFlashOn().toLong()
        flashController?.setFlashOn(true)
        // With an off time of 0 the light is never switched off, and it is set on again every 3000
        // ms. For example, on 200 and off 500 gives a 700 ms cycle.
        if (offDelay > 0L) {
            delay(onDelay)
            flashController?.setFlashOn(false)
        }
        delay(if (offDelay == 0L) 3000L else offDelay)
    }
}
