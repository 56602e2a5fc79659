/*
 * Paints the tile under the activity's cursor with Color.rgb of its red, green and blue fields and
 * then sets that tile's alpha to 1.0. No other tile changes. invoke runs the body at once in a new
 * instance from create and returns Unit.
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

public final class ResetTileColor extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Keeps the activity whose grid, cursor and colour components are read.
     */
    public ResetTileColor(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * Discards the body's result and always answers Unit.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        ResetTileColor body = (ResetTileColor) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    /**
     * The value argument is unused; the copy shares the activity.
     */
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new ResetTileColor(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        final Button[][] buttons = tiles.buttons;
        if (buttons != null) {
            // currentRow and currentColumn must both index inside buttons.
            final int currentRow = tiles.currentRow;
            final int currentColumn = tiles.currentColumn;
            final View view = buttons[currentRow][currentColumn];
            // Components are packed as opaque ARGB: for example, red 10, green 20, blue 30 gives
            // 0xFF0A141E.
            view.setBackgroundColor(Color.rgb(tiles.red, tiles.green, tiles.blue));
            final Button[][] buttons2 = tiles.buttons;
            if (buttons2 != null) {
                // Restores full opacity whatever alpha the tile had before; the cursor is read
                // again instead of using the locals.
                buttons2[tiles.currentRow][tiles.currentColumn].setAlpha(1.0f);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
            throw null;
        }
        // A null grid stops the body before any tile is painted.
        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
        throw null;
    }
}
