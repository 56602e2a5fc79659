/*
 * Paints the tile under the activity's cursor (currentRow, currentColumn) with the colour built
 * from its red, green and blue fields, then raises that tile's alpha by 0.2. invoke creates a
 * fresh instance and runs the body at once. Nothing in the body suspends, so the colour and alpha
 * changes both happen within the one call.
 */
package app.disco.sampler;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity;
import continuation.CoroutineScope;
import intrinsics.CoroutineSingletons;
import suspending.SuspendLambda;
import util.CoroutineUtils;
import functions.Function2;
import coroutines.Continuation2;
import runtime.Intrinsics;
import runtime.Unit;

public final class BrightenTileColor extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Keeps the activity whose grid, cursor and colour fields the body reads.
     */
    public BrightenTileColor(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * Always returns Unit; the value of invokeSuspend is discarded.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        BrightenTileColor body = (BrightenTileColor) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new BrightenTileColor(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        final Button[][] buttons = tiles.buttons;
        if (buttons != null) {
            // The cursor must index inside buttons, or the array access throws
            // ArrayIndexOutOfBoundsException.
            final int currentRow = tiles.currentRow;
            final int currentColumn = tiles.currentColumn;
            final View view = buttons[currentRow][currentColumn];
            // Color.rgb packs an opaque ARGB int: red 255, green 0, blue 128 gives 0xFFFF0080.
            view.setBackgroundColor(Color.rgb(tiles.red, tiles.green, tiles.blue));
            final Button[][] buttons3 = tiles.buttons;
            if (buttons3 != null) {
                // The cursor is read afresh here rather than taken from the locals above, so both
                // steps reach the same tile only while currentRow and currentColumn stay
                // unchanged.
                final View view2 = buttons3[tiles.currentRow][tiles.currentColumn];
                // Example: an alpha of 0.9 becomes 0.9 + 0.2 = 1.1.
                view2.setAlpha(view2.getAlpha() + 0.2f);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
            throw null;
        }
        // Reached only when buttons is null; no tile has been changed at that point.
        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
        throw null;
    }
}
