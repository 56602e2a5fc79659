package app.io

import android.view.View

/**
 * Modes 0 and 1 hand a View to the action and return Unit. Other modes map a Throwable and return
 * the copy or null.
 */
class ErrorMappingLambda(
    private val mode: Int,
    private val action: (Any?) -> Any?
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0, 1 -> {
                action(value as View)
                return Unit
            }
            else -> {
                val throwable = value as Throwable
                var result: Any?
                try {
                    // A non-Throwable result fails this cast and is caught below, which yields
                    // null.
                    val mapped = action(throwable) as Throwable
                    result = mapped
                    // Keep the copy only if its message matches the original's message or string form
                    if (throwable.message != mapped.message) {
                        if (mapped.message != throwable.toString()) {
                            result = null
                        }
                    }
                } catch (e: Throwable) {
                    // A failing mapping yields no copy
                    result = null
                }
                return result as Throwable?
            }
        }
    }
}
