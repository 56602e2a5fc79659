/*
 * Each constant holds an alternating on/off timing list, and run turns that list into calls of a
 * light callback. Even indexes light it and odd ones darken it, with a delay after each step.
 * Cancelling the calling coroutine is the only way out of a non-empty pattern.
 */
package flash

import kotlinx.coroutines.delay

/**
 * The patterns of the flash seek bar's stops, in stop order: the morse SOS, steady (ALWAYS; OFF on
 * the screen light), and blinking ever faster from FLASH_2 to FLASH_5. timings alternate on and off
 * durations in ms.
 */
enum class FlashMode(private val timings: LongArray) {
    SOS(longArrayOf(100, 100, 100, 100, 100, 300, 300, 100, 300, 100, 300, 300, 100, 100, 100, 100, 100, 700)),
    ALWAYS(longArrayOf()),
    FLASH_2(longArrayOf(500, 500)),
    FLASH_3(longArrayOf(300, 300)),
    FLASH_4(longArrayOf(150, 150)),
    FLASH_5(longArrayOf(50, 50));

    /** Drives light (the torch, or the screen light's colour) in this pattern until cancelled; ALWAYS just lights it. */
    suspend fun run(light: (Boolean) -> Unit) {
        light(true)
        // ALWAYS has no timings, so the loop is skipped and run returns with the light left on.
        while (timings.isNotEmpty()) {
            for (i in timings.indices) {
                light(i % 2 == 0)
                delay(timings[i])
            }
        }
    }
}
