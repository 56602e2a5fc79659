package app.core2

// Yields the explicit indices first, then the set bits of the low and high masks.
class FlagsCollector(private val source: FlagsSource) {
    suspend fun SequenceScope<Int>.collect() {
        source.indices?.forEach { yield(it) }
        // A zero mask skips its loop entirely.
        if (source.lowMask != 0L) {
            for (bit in 0 until 64) {
                // For example, offset 3 with lowMask 0b101 yields 3 and 5. A set bit in highMask
                // yields 64 higher.
                if (source.lowMask and (1L shl bit) != 0L) yield(source.offset + bit)
            }
        }
        if (source.highMask != 0L) {
            for (bit in 0 until 64) {
                if (source.highMask and (1L shl bit) != 0L) yield(source.offset + 64 + bit)
            }
        }
    }
}
