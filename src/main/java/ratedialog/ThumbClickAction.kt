package ratedialog

import android.view.View

class DialogCancelAction(private val thumbViewHolder: ThumbViewHolder, code: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // A click has no effect beyond reading the holder's class.
        thumbViewHolder.javaClass
    }

}
