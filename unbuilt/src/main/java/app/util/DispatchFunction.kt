/*
 * Bundles many unrelated zero-argument jobs into one callable. The kind number picks the branch,
 * and target is cast to whatever type that branch expects, so a mismatched pair fails with
 * ClassCastException at call time. Kinds 0, 7 and 8 run a side effect through performAction and
 * return Unit. The other kinds return what they compute: a registered store file, a descriptor, a
 * sized array or a certificate list.
 */
package app.util

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.d1_2
import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity
import com.torreza.flashlightled.ui.morse.MorseActivity
import app.util.g_2
import java.io.File
import java.security.cert.X509Certificate
import t1.h0_2

/** Zero-argument function whose work on [target] is chosen by [kind]. */
class DispatchFunction(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                performAction()
                Unit
            }
            3 -> {
                // Resolves the store's file and registers it, refusing a second active store on the same file.
                val file = (target as h0_2).a.invoke() as File
                val absolutePath = file.absolutePath
                // Inside this block the check and the add run under the lock on h0_2.k, so two
                // calls here for one path cannot both pass the check.
                synchronized(h0_2.k) {
                    @Suppress("UNCHECKED_CAST")
                    val activeFiles = h0_2.j as MutableSet<String>
                    // check throws IllegalStateException with this message when the path is
                    // already in the set.
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                file
            }
            4 -> sa.g_2.l(target as d1_2)
            5 -> arrayOfNulls<k4.e_2>((target as Array<xf.h_2>).size)
            6 -> {
                // Opens the media picker while fewer attachments than allowed are selected.
                val activity = target as FeedbackActivity
                // Once the limit is reached nothing is launched, and the call still returns Unit.
                if (activity.attachments.size < activity.maxAttachments) {
                    val launcher = activity.attachmentPicker
                    val mediaType = f.e_2.a
                    o3.f_2(1).c = mediaType
                    val request = androidx.activity.result.k_2()
                    request.a = mediaType
                    launcher.a(request)
                }
                Unit
            }
            7 -> {
                performAction()
                Unit
            }
            8 -> {
                performAction()
                Unit
            }
            9 -> ze.h_2.C0(target as Array<Any?>)
            // Kind 10 hands back the target unchanged.
            10 -> target
            11 -> {
                val serializer = target as dg.e_2
                val descriptor = ze.c_2.O(
                    "kotlinx.serialization.Polymorphic",
                    eg.c_2.a,
                    arrayOf<eg.g_2>(),
                    kotlin.jvm.internal.a0_2(serializer, 8)
                )
                val baseClass = serializer.a
                eg.b_2(descriptor, baseClass)
            }
            12 -> {
                val descriptor = target as eg.h_2
                ze.h_2.z0(descriptor, descriptor.k)
            }
            else -> {
                // Any kind without its own branch lands here. The !! throws NullPointerException
                // when e is null, and each element is cast, so a non-certificate entry throws
                // ClassCastException.
                val certificateSource = (target as og.l_2).e!!
                (certificateSource.a() as Iterable<*>).map { it as X509Certificate }
            }
        }
    }

    fun performAction() {
        when (kind) {
            // Only reads the field and asserts it is non-null; a null throws NullPointerException
            // and nothing else happens.
            0 -> (target as g_2).e.a!!
            7 -> {
                // Opens the system settings page of this app.
                val activity = target as MorseActivity
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The package: URI names this app, which the application-details settings action
                // uses to choose the page.
                val uriString = String.format("package:%s", activity.applicationContext.packageName)
                intent.data = Uri.parse(uriString)
                activity.settingsLauncher.a(intent)
            }
            else -> {
                // Kind 8 and any other kind reach here and hand xd.a_2(view, 3) to the view's post
                // method instead of running it directly.
                val view = target as xd.d_2
                view.post(xd.a_2(view, 3))
            }
        }
    }
}
