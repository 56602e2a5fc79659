/*
 * A Kotlin (View) -> Unit click function built around a ThumbViewHolder and a position.
 */
package ratedialog

import android.view.View

class ThumbClickAction(private val thumbViewHolder: ThumbViewHolder, position: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // A click has no effect beyond reading the holder's class.
        thumbViewHolder.javaClass
    }

}
