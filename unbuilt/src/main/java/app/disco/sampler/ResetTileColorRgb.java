/*
 * Sets the cursor tile's background to Color.rgb of the activity's red, green and blue fields and
 * its alpha to 1.0. The two changes are made in a single synchronous body. invoke builds a fresh
 * instance via create, runs it, and returns Unit.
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

public final class ResetTileColorRgb extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Stores the activity whose grid, cursor and colour components the body uses.
     */
    public ResetTileColorRgb(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * The body's return value is ignored; Unit is returned.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        ResetTileColorRgb body = (ResetTileColorRgb) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new ResetTileColorRgb(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        final Button[][] buttons = tiles.buttons;
        if (buttons != null) {
            // Both cursor values must index inside buttons.
            final int currentRow = tiles.currentRow;
            final int currentColumn = tiles.currentColumn;
            final View view = buttons[currentRow][currentColumn];
            // Example: red 128, green 64, blue 0 packs to 0xFF804000.
            view.setBackgroundColor(Color.rgb(tiles.red,tiles.green,tiles.blue));
            final Button[][] buttons2 = tiles.buttons;
            if (buttons2 != null) {
                // Sets full opacity on the tile found by re-reading the cursor.
                buttons2[tiles.currentRow][tiles.currentColumn].setAlpha(1.0f);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
            throw null;
        }
        // Reached only if buttons is null; nothing has been drawn.
        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
        throw null;
    }
}
