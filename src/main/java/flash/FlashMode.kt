package flash

import ads.AdVisibilityListener
import kotlinx.coroutines.delay

/**
 * The torch patterns of the main screen's seek bar: steady (ALWAYS), the morse SOS, and blinking
 * ever faster from FLASH_2 to FLASH_5. timings alternate on and off durations in ms.
 */
enum class FlashMode(private val timings: LongArray) {
    SOS(longArrayOf(100, 100, 100, 100, 100, 300, 300, 100, 300, 100, 300, 300, 100, 100, 100, 100, 100, 700)),
    ALWAYS(longArrayOf()),
    FLASH_2(longArrayOf(500, 500)),
    FLASH_3(longArrayOf(300, 300)),
    FLASH_4(longArrayOf(150, 150)),
    FLASH_5(longArrayOf(50, 50));

    /** Lights the torch in this pattern until cancelled; ALWAYS just turns it on. */
    suspend fun run(torch: AdVisibilityListener) {
        torch.onVisibilityChanged(true)
        while (timings.isNotEmpty()) {
            for (i in timings.indices) {
                torch.onVisibilityChanged(i % 2 == 0)
                delay(timings[i])
            }
        }
    }
}
