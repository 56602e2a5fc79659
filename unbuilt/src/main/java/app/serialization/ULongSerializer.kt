package app.serialization

import kotlin.jvm.internal.z_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ULongSerializer : KSerializer<ULong> {

    override val descriptor: SerialDescriptor = z_2.b("kotlin.ULong", LongSerializer)

    // deserialize a long value from a data stream and convert it to a unsigned long value
    override fun deserialize(decoder: Decoder): ULong {
        // Reads the bits back unchanged, so a stored -1L becomes 18446744073709551615u.
        return decoder.decodeInline(descriptor).decodeLong().toULong()
    }

    // serialize a unsigned long value by converting it to a long value and then encoding it to a data stream
    override fun serialize(encoder: Encoder, value: ULong) {
        // Uses the same descriptor as deserialize so both sides agree on the inline element.
        encoder.encodeInline(descriptor).encodeLong(value.toLong())
    }
}
