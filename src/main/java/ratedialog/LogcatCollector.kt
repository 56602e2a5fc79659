/*
 * Runs logcat -d, which dumps the log and exits, then reads all its output and overwrites log.txt.
 * Any failure is only printed.
 */
package ratedialog

import android.content.Context
import java.io.File

// Writes this app's log (logcat -d) to cacheDir/log.txt, the file the feedback mail attaches.
fun collectLogcat(context: Context) {
    try {
        val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d"))
        File(context.cacheDir, "log.txt").writeText(process.inputStream.bufferedReader().readText())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
