/*
 * Supplies, by kind, either the file behind a named preferences store or a serialization
 * descriptor. Kind 1 returns the file. Kind 2 returns the serializer's enum descriptor. Every
 * other kind builds a descriptor from the name in first and the serializer in second.
 */
package app.util

import android.content.Context
import app.serialization.a0_2
import app.serialization.b0_2
import java.io.File

/** Zero-argument function whose use of [first] and [second] is chosen by [kind]. */
class PreferencesFileSupplier(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    fun createDescriptor(): eg.g_2 {
        return when (kind) {
            2 -> {
                // Uses the serializer's own descriptor, else builds one from the enum constants.
                val serializer = first as b0_2
                // A descriptor the serializer already holds wins, and the enum constants are read
                // only when it is null.
                var descriptor = serializer.d as eg.g_2?
                if (descriptor == null) {
                    val serialName = second as String
                    val values = serializer.c as Array<Enum<*>>
                    val enumDescriptor = a0_2(serialName, values.size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        // Each constant is added under its declared name, in array order.
                        enumDescriptor.j(value.name, false)
                    }
                }
                descriptor
            }
            else -> ze.c_2.O(
                first as String,
                eg.n_2.d,
                arrayOf<eg.g_2>(),
                kotlin.jvm.internal.a0_2(second as b0_2, 10)
            )
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                // applicationContext supplies the files directory, so the path does not depend on
                // which component was passed.
                val context = first as Context
                val name = (second as v1.a_2).a
                val fileName = ze.c_2.v0(".preferences_pb", name)
                File(context.applicationContext.filesDir, ze.c_2.v0(fileName, "datastore/"))
            }
            2 -> createDescriptor()
            else -> createDescriptor()
        }
    }
}
