package app.disco.sampler

import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.amplitudeSamplingLoop(activity: TilesActivity) {
    while (isActive) {
        // Wrap the frame counter back to 0 once it passes 9
        if (activity.frameCounter > 9) {
            // Keeps the write index within 0..9, so sequence needs at least ten slots.
            activity.frameCounter = 0
        }

        // Store current tick count in amplitude buffer, then advance the counter
        activity.sequence[activity.frameCounter] = activity.tickCount
        activity.frameCounter++

        // Find max amplitude value in buffer
        val maxLevel: Int = activity.run {
            var max = sequence[0]
            for (i in 1 until sequence.size) {
                if (sequence[i] > max) max = sequence[i]
            }
            max
        }
        activity.tickLimit = maxLevel

        // Sample amplitude from the recorder and scale it down
        val amplitudeDivisor = 2700

        // Integer division: 32767, the largest maxAmplitude value, becomes 12, and anything under
        // 2700 becomes 0.
        val currentAmplitude: Int = try {
            (activity.mediaRecorder?.maxAmplitude ?: 0) / amplitudeDivisor
        } catch (_: Exception) {
            0
        }

        // tickCount enters the buffer only on the next pass, so tickLimit always trails the newest
        // sample by one tick.
        activity.tickCount = currentAmplitude

        // Ensure limit isn't zero
        if (activity.tickLimit == 0) {
            activity.tickLimit = 1
        }

        // Dispatch based on lightMode
        when (activity.lightMode) {
            1 -> TilesActivity.flashRandom(activity)
            2 -> TilesActivity.flashSequence(activity)
            3 -> TilesActivity.cyclePattern(activity)
            4 -> TilesActivity.runMixedPattern(activity)
            5 -> TilesActivity.advanceAnimation(activity)
            6 -> TilesActivity.animateWave(activity)
            7 -> TilesActivity.runSinglePattern(activity)
        }

        delay(50) // Sampling every 50ms
    }
}
