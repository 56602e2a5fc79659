/*
 * Handles long presses on a thumbnail row by returning true, which tells Android the long press
 * was consumed, so it does not fall through to other long-press handling.
 */
package ratedialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public final ThumbViewHolder holder;

    public ConsumeLongClickListener(ThumbViewHolder holder, int position) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(this.holder, "holder");
        return true;
    }
}
