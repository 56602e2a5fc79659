/*
 * Declares an abstract action called as a suspending function with an ActionRequest, branching on
 * the kind of SuspendActionImpl.
 */
package app.coroutine

abstract class SuspendAction {
    companion object {
        @Suppress("unused")
        const val STATE_INITIAL: Int = 0
    }

    open suspend operator fun invoke(request: ActionRequest): Any? =
        when ((this as SuspendActionImpl).kind) {
            1 -> throw RuntimeException("Stub!")
            else -> throw RuntimeException("Stub!")
        }
}
