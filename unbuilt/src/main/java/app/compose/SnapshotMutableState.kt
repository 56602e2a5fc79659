/*
 * Keeps a state value in the ValueRecord held in next and reads it through Snapshots. readValue
 * first looks up a record readable by the current snapshot without locking, and only on a miss
 * retries under Snapshots.lock.
 */
package app.compose

import androidx.appcompat.widget.w_2
import app.core2.SnapshotStateObject
import app.core2.Snapshots
import app.record.ValueRecord

abstract class SnapshotMutableState(
    value: Any?,
    @JvmField val policy: MutationPolicy
) : SnapshotStateObject {
    @JvmField
    var next: ValueRecord = ValueRecord(value)

    fun readValue(): Any? {
        val record = next
        @Suppress("UNUSED_VARIABLE")
        val handle: w_2 = Snapshots.handle
        val snapshot = Snapshots.currentSnapshot()
        // Retry under the global lock when no record is visible to the current snapshot
        val readable = Snapshots.readable(record, snapshot.id, snapshot.invalid)
            ?: synchronized(Snapshots.lock) {
                // Both next and the current snapshot are read again inside the lock, since either
                // may differ from the unlocked attempt. A second miss throws
                // IllegalStateException.
                val current = Snapshots.currentSnapshot()
                Snapshots.readable(next, current.id, current.invalid)
                    ?: error("Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied")
            }
        return readable.value
    }

    override fun toString(): String =
        "MutableState(value=${Snapshots.currentRecord(next).value})@${hashCode()}"
}
