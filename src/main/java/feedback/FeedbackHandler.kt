/*
 * Acts as one callback whose integer id picks which feedback-screen action runs when it is invoked
 * with one argument. Id 0 refreshes the send button. Id 1 removes an attached image Uri from both
 * the activity's selection list and the image adapter. Any other id checks the note, fills a
 * mail-body template with device and permission details, adds the selected tags, attaches images
 * and an optional cached log, and launches a send intent. After sending, it marks the app as rated
 * and finishes the activity.
 */
package feedback

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity
import com.torreza.flashlightled.R
import kotlin.jvm.internal.Lambda
import app.io.AppPrefs
import java.io.File
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Extending Lambda with arity 1 and the function type lets the activity pass an instance wherever
 * a one-argument callback is expected; the id is fixed at construction.
 */
class FeedbackHandler(val activity: FeedbackActivity, val id: Int): Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Every branch returns Unit, and arg is read only by the id 1 branch.
     */
    override operator fun invoke(arg: Any?): Any? {
        when(id) {
            0 -> {
                activity.updateSendButton()
            }
            1 -> {
                // A non-Uri argument here throws ClassCastException.
                val uri = arg as Uri
                activity.selectedImageUris.remove(uri)
                val adapter = activity.imageAdapter
                arrayListOf(uri).forEach {
                    // Items match by path rather than by equality, so a Uri with the same path but
                    // a different authority counts as the same image; indexOfFirst returns -1 when
                    // there is no match, and nothing is removed.
                    val position = adapter.items.indexOfFirst { item -> (item as Uri?)?.path == it.path }
                    if (position >= 0) {
                        adapter.items.removeAt(position)
                    }
                }
                // A full refresh is used because the removed position is not reported to the
                // adapter.
                adapter.notifyDataSetChanged()
                activity.updateSendButton()
            }
            else -> {
                // The non-null assertion throws if the edit text holds null.
                val text = activity.binding.noteEditText.text!!
                // Sending is blocked only when the note is too short and no tag is selected as
                // well; for example, with a minimum of 20, a 5-character note with one tag still
                // goes through.
                if (text.length < activity.minNoteLength && activity.tagAdapter.selectedTags().isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.text_maximum_20_characters), Toast.LENGTH_SHORT).show()
                    return Unit
                }
                val deviceInfo = activity.getString(R.string.text_feedback_body).let {
                    // Collects every %name% token in the template; for example,
                    // "%phone_model%\n%screen%" yields phone_model and screen.
                    val options = Regex("%([^%]+)%").findAll(it).map { it.groupValues[1] }.toList()
                    // Token names with no case map to an empty string, so they are erased from the
                    // body rather than left as raw placeholders.
                    val values = options.associate { it to when(it) {
                        "phone_model" -> "Model: ${Build.MODEL}"
                        "OS_version" -> "OSv${Build.VERSION.SDK_INT}"
                        "screen" -> "Screen: ${Resources.getSystem().displayMetrics.run { "${widthPixels}x$heightPixels" }}"
                        "install_days" -> {
                            // Falls back to the preference's default value when install_at was
                            // never stored.
                            val installAt = AppPrefs.preferences.getLong("install_at", AppPrefs.installAt.defaultValue as Long)
                            // abs keeps the difference non-negative even if the clock is earlier
                            // than the install time; the count is 1-based, so 36 hours after
                            // install gives toDays 1, shown as "D: 2".
                            val diff = abs(installAt - System.currentTimeMillis())
                            "D: ${TimeUnit.MILLISECONDS.toDays(diff).toInt() + 1}"
                        }
                        "app_version" -> "App version:" + try {
                            val packageInfo = activity.packageManager.getPackageInfo(
                                activity.packageName,
                                0
                            )
                            // versionName is nullable, and a null value would be concatenated as
                            // the text "null".
                            packageInfo.versionName
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            ""
                        }
                        "app_language" -> "Language: ${AppPrefs.preferences.getString("lang", "")}"
                        "STORAGE_PERMISSION" -> "Sto: ${
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED).toString()
                            }
                            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                                "esm=true"
                            }
                            else {
                                "r=${ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED}|w=${ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED}"
                            }
                        }"

                        "ACTIVITY_RECOGNITION" -> "A: ${Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED}"
                        "step_sensor_type" -> {
                            // "[ss]" needs the step-counter feature, and on Q and later the
                            // ACTIVITY_RECOGNITION grant as well; below Q the feature alone is
                            // enough.
                            val sdkVersion = Build.VERSION.SDK_INT
                            val packageManager = activity.packageManager

                            "ST: " + when {
                                // nếu có Sensor.TYPE_STEP_COUNTER
                                packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER) &&
                                        // back-compatible với Build.VERSION_CODES.Q
                                        (sdkVersion < Build.VERSION_CODES.Q ||
                                                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) -> "[ss]"
                                // The accelerometer is reported only when the step counter is
                                // absent or its permission is missing.
                                packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER) -> "[as]"
                                else -> "[ns]"
                            }
                        }
                        "POST_NOTIFICATION" -> "Noti: ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED).toString()
                        } else {
                            "No need"
                        }
                        }"
                        "RECORD_AUDIO" -> "Rec: ${ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED}"
                        "app_timezone" -> "Timezone: ${TimeZone.getDefault().run {
                            getDisplayName(inDaylightTime(Date()), TimeZone.SHORT)
                        }}"
                        else -> ""
                    } }
                    // Each token is replaced in turn, and replace covers every occurrence of a
                    // repeated token.
                    var text = it
                    values.forEach { (k, v) ->
                        text = text.replace("%${k}%", v)
                    }
                    text
                }
                // The user's note comes first, followed by a blank line and the filled device
                // details.
                var message = "${activity.binding.noteEditText.text}\n\n$deviceInfo"
                if (activity.tagAdapter.selectedTags().isNotEmpty()) {
                    // The mail shows tag labels (second) joined by ", ".
                    message = "${activity.getString(R.string.text_tags)}: ${activity.tagAdapter.selectedTags().joinToString(", ") { it.second }} \n\n$message"
                }

                // Null entries in the selection are dropped before attaching.
                val images = ArrayList(activity.selectedImageUris.filterNotNull())
                val subject = "${activity.getString(R.string.app_name)} - Feedback"
                val email = activity.getString(R.string.feedback_email)
                // Uses the preference object's default when collect_logcat is unset.
                val collectLogcat = AppPrefs.preferences.getBoolean("collect_logcat", AppPrefs.collectLogcatPref.defaultValue as Boolean)
                val uris = ArrayList(images.toList())
                val intent = Intent(Intent.ACTION_SEND)
                // Switching to the multiple-send action lets EXTRA_STREAM carry a list of Uris.
                intent.action = Intent.ACTION_SEND_MULTIPLE
                intent.type = "message/rfc822"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, message)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // Pinning one package makes resolveActivity below return null when that app is
                // missing, which sends control to the chooser fallback.
                intent.setPackage("com.google.android.gm")

                if (collectLogcat) {
                    // The log is attached only if log.txt already exists in the cache directory;
                    // nothing here writes it.
                    val logFile = File(activity.cacheDir, "log.txt")
                    if (logFile.exists()) {
                        // The authority is the application_id preference plus ".provider"; it must
                        // match a declared FileProvider, or getUriForFile throws
                        // IllegalArgumentException.
                        uris.add(FileProvider.getUriForFile(
                                activity,
                                AppPrefs.preferences.getString("application_id", "") + ".provider",
                                logFile
                        ))
                    }
                }
                if (intent.resolveActivity(activity.packageManager) != null) {
                    // EXTRA_STREAM is added only when there is at least one image or log to
                    // attach.
                    if (uris.size > 0) {
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    activity.startActivity(intent)
                } else {
                    // The mailto selector limits the chooser to apps that handle mail addresses,
                    // while the wrapped intent still carries the subject, body and attachments.
                    val selectorIntent = Intent(Intent.ACTION_SENDTO)
                    selectorIntent.data = Uri.parse("mailto:")

                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.action = Intent.ACTION_SEND_MULTIPLE
                    emailIntent.selector = selectorIntent
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    emailIntent.putExtra(Intent.EXTRA_TEXT, message)
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    emailIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    try {
                        // If no app can take the chooser intent, the catch below shows a toast
                        // instead of crashing.
                        activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, activity.getString(R.string.no_email_app), Toast.LENGTH_SHORT).show()
                    }
                }

                // This runs after either path, even when no mail app was found, so the app is
                // marked rated and the screen closes whether or not mail was sent.
                AppPrefs.markRated()
                activity.finish()
            }
        }
        // Ids 0 and 1 end here after their UI updates.
        return Unit
    }
}
