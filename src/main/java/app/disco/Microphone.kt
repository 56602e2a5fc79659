/*
 * Each start returns a new recorder that the caller owns until it hands it to stop, which releases
 * it; stop also takes the null that start returns on failure.
 */
package app.disco

import android.content.Context
import android.media.MediaRecorder
import android.os.Build

/**
 * The sound-driven disco screens' microphone: a recorder started on the screen's start, whose
 * maxAmplitude is the sound level; it writes to no kept file and is released when the screen stops.
 */
object Microphone {
    @JvmStatic
    fun start(context: Context): MediaRecorder? {
        // The Context constructor exists from API 31 (S); older devices fall back to the
        // deprecated no-argument one.
        @Suppress("DEPRECATION")
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        return try {
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start; another order throws IllegalStateException, which lands in the
            // catch and yields null.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            recorder.setOutputFile("/dev/null")
            recorder.prepare()
            recorder.start()
            recorder
        } catch (e: Exception) {
            // No microphone (or no permission): the screen reads no level.
            recorder.release()
            null
        }
    }

    @JvmStatic
    fun stop(recorder: MediaRecorder?) {
        if (recorder == null) return
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded yet; the recorder is released all the same.
        }
        recorder.release()
    }
}
