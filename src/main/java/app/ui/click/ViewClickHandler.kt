package app.ui.click

import android.net.Uri
import android.view.View
import kotlin.jvm.internal.Lambda
import ratedialog.ThumbAdapter

/** Shared click and completion callback; [kind] selects which action runs. Trimmed to the kinds in
 * the build; the full class stays in unbuilt. */
class ViewClickHandler(val kind: Int, val receiver: Any?, val argument: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 3 takes a thumbnail's delete click.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            3 -> {
                obj as View
                (receiver as ThumbAdapter).deleteListener?.invoke(argument as Uri?)
            }
        }
        return Unit
    }
}
