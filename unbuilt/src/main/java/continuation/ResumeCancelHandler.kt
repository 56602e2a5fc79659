/*
 * Cancellation handler that derives a cause from the continuation and, when x() holds, tries to
 * leave it in the dispatched continuation's atomic state; if the cause is not stored there, it
 * calls continuation.j with it and then continuation.o() when x() is false.
 */
package continuation

import kotlinx.coroutines.internal.DispatchedContinuation
import continuation.e1_2
import continuation.k_2

class ResumeCancelHandler(
    @JvmField val continuation: k_2<*>
) : e1_2() {

    override fun k(cause: Throwable?) {
        val cause2 = continuation.q(j())
        var postponed = false
        if (continuation.x()) {
            // A reusable continuation hands the cause to its dispatched continuation instead of cancelling now.
            val dispatched = continuation.f as DispatchedContinuation<*>
            // Retry loop over the atomic slot: the marker c_2.k is swapped for the cause, a
            // Throwable already there is kept, and any other value is cleared to null, which ends
            // the loop without postponing; a failed compareAndSet re-reads the slot.
            while (true) {
                val updater = DispatchedContinuation.j
                val state = updater.get(dispatched)
                val claimed = c_2.k
                if (state == claimed) {
                    if (updater.compareAndSet(dispatched, claimed, cause2)) {
                        postponed = true
                        break
                    }
                } else if (state is Throwable) {
                    postponed = true
                    break
                } else if (updater.compareAndSet(dispatched, state, null)) {
                    break
                }
            }
        }
        if (!postponed) {
            continuation.j(cause2)
            if (!continuation.x())
                continuation.o()
        }
    }

    override fun invoke(cause: Throwable?) {
        k(cause)
    }
}
