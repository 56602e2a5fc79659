/*
 * Repaints the cursor tile with the colour formed from the activity's red, green and blue values
 * and makes it fully opaque. This happens in one synchronous call. invoke creates the instance
 * through create, runs invokeSuspend with Unit, and returns Unit.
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

public final class ResetTileColorAlt extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Holds the activity whose cursor and colour fields drive the repaint.
     */
    public ResetTileColorAlt(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * Always answers Unit; invokeSuspend finishes within this call.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        ResetTileColorAlt body = (ResetTileColorAlt) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new ResetTileColorAlt(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        final Button[][] buttons = tiles.buttons;
        if (buttons != null) {
            // The cursor has to fall inside the grid, or the array access throws.
            final int currentRow = tiles.currentRow;
            final int currentColumn = tiles.currentColumn;
            final View view = buttons[currentRow][currentColumn];
            // Color.rgb puts 0xFF in the alpha byte; for example, red 0, green 255, blue 0 gives
            // 0xFF00FF00.
            view.setBackgroundColor(Color.rgb(tiles.red, tiles.green, tiles.blue));
            final Button[][] buttons2 = tiles.buttons;
            if (buttons2 != null) {
                // Any earlier fade on this tile is undone by setting alpha to 1.0.
                buttons2[tiles.currentRow][tiles.currentColumn].setAlpha(1.0f);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
            throw null;
        }
        // Only a null grid leads here; throw null merely closes the branch.
        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
        throw null;
    }
}
