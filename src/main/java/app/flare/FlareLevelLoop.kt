/*
 * Turns microphone loudness into flash timing: each pass reads the recorder's peak amplitude,
 * picks an interval band on the activity, and on audible input applies a random color preset and
 * refreshes the display on the main thread. The interval stored on the activity is also this
 * loop's own delay.
 */
package app.flare

import com.torreza.flashlightled.ui.disco_light.flare.FlareActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import analytics.AppAnalytics

/**
 * Runs until the scope is cancelled; an exception inside a pass is printed and recorded, and the
 * loop goes on to the next pass.
 */
internal suspend fun CoroutineScope.flareLevelLoop(activity: FlareActivity) {
    while (isActive) {
        try {
            val amplitude = activity.mediaRecorder?.maxAmplitude ?: 1
            // Integer division: an amplitude of 8100 gives 3, the 80–110 band; with no recorder
            // the default of 1 gives 0.
            val normalized = amplitude / 2700

            // Louder input moves the flash interval into a shorter band
            when (normalized) {
                in 0..2 -> {
                    // Each band makes a rising sawtooth: 129 steps to 130, and the next pass
                    // resets it to 110, then 111. A value left over from another band, such as 125
                    // entering the 80–110 band, drops to 80, then 81. Levels above 10 match no
                    // band and leave the interval unchanged.
                    if (activity.flashIntervalMs <= 110L) activity.flashIntervalMs = 130L
                    if (activity.flashIntervalMs >= 130L) activity.flashIntervalMs = 110L
                    activity.flashIntervalMs++
                }

                in 3..4 -> {
                    if (activity.flashIntervalMs <= 80L) activity.flashIntervalMs = 110L
                    if (activity.flashIntervalMs >= 110L) activity.flashIntervalMs = 80L
                    activity.flashIntervalMs++
                }

                in 5..6 -> {
                    if (activity.flashIntervalMs <= 60L) activity.flashIntervalMs = 80L
                    if (activity.flashIntervalMs >= 80L) activity.flashIntervalMs = 60L
                    activity.flashIntervalMs++
                }

                in 7..8 -> {
                    if (activity.flashIntervalMs <= 30L) activity.flashIntervalMs = 60L
                    if (activity.flashIntervalMs >= 60L) activity.flashIntervalMs = 30L
                    activity.flashIntervalMs++
                }

                in 9..10 -> {
                    if (activity.flashIntervalMs <= 10L) activity.flashIntervalMs = 30L
                    if (activity.flashIntervalMs >= 30L) activity.flashIntervalMs = 10L
                    activity.flashIntervalMs++
                }
            }

            if (normalized >= 1) {
                // Index runs from 0 to 11, since the upper bound is exclusive.
                val colorIndex = activity.random.nextInt(0, 12)
                FlareActivity.applyColorPreset(activity, colorIndex)
                withContext(Dispatchers.Main) {
                    flareLevelUpdater(activity)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppAnalytics.crashlytics?.recordException(e)
        }
        // Each pass waits the interval its band set, so louder sound flashes faster.
        delay(activity.flashIntervalMs)
    }

}
