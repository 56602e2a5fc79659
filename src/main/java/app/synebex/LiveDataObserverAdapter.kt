/*
 * Wraps a function as a LiveData Observer that passes each value to it. Equality and hash follow
 * the wrapped function, so two wrappers of the same function count as one observer, for example
 * when removing it.
 */
package app.synebex

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(
    private val mode: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
               other is FunctionAdapter &&
               callback == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
