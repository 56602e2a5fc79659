/*
 * Wraps a serializer for non-null values so that null can also be written and read. On the way
 * out, a value is encoded as a not-null mark followed by the inner encoding, and null is encoded
 * as the null marker; on the way in, the mark is read first and selects the matching path.
 * Equality and hashing depend only on the wrapped serializer.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NullableSerializer(private val serializer: KSerializer<Any>) : KSerializer<Any?> {
    override val descriptor : SerialDescriptor = NullableDescriptor(serializer.descriptor)

    override fun deserialize(decoder: Decoder) : Any? {
        return if (decoder.decodeNotNullMark()) {
            decoder.decodeSerializableValue(serializer)
        } else {
            decoder.decodeNull()
        }
    }

    override fun equals (other: Any?) : Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        val nullableSerializer = other as NullableSerializer

        if (serializer != nullableSerializer.serializer) return false

        return true
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun hashCode() : Int {
        return serializer.hashCode()
    }
}
