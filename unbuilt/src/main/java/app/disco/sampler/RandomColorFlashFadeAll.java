/*
 * Flashes the tile under the activity's cursor with a random colour from bluePalette, sets it
 * fully opaque, then fades every tile with alpha above zero by 0.1. The fade loop covers the whole
 * grid, including the tile just flashed. As a result that tile ends the call at 1.0 - 0.1 = 0.9,
 * not 1.0. invoke runs the body synchronously in a new instance from create and returns Unit.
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

public final class RandomColorFlashFadeAll extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Binds the activity that supplies the grid, the cursor, bluePalette and random.
     */
    public RandomColorFlashFadeAll(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * Always returns Unit; nothing in the body suspends.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        RandomColorFlashFadeAll body = (RandomColorFlashFadeAll) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new RandomColorFlashFadeAll(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        final Button[][] buttons = tiles.buttons;
        if (buttons != null) {
            // The cursor must lie inside buttons, or the access throws
            // ArrayIndexOutOfBoundsException.
            final int currentRow = tiles.currentRow;
            final int currentColumn = tiles.currentColumn;
            final View view = buttons[currentRow][currentColumn];
            // nextInt(6) yields an index from 0 to 5 under the usual Random contract, so
            // bluePalette must hold at least six strings. Each string must be in a form
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            view.setBackgroundColor(Color.parseColor(tiles.bluePalette[tiles.random.nextInt(6)]));
            final Button[][] buttons2 = tiles.buttons;
            if (buttons2 != null) {
                // The cursor is read again from the activity; this alpha of 1.0 is lowered by the
                // loop below.
                buttons2[tiles.currentRow][tiles.currentColumn].setAlpha(1.0f);
                // rowCount is read once and bounds the fade pass.
                final int rowCount = tiles.rowCount;
                for (int i = 0; i < rowCount; ++i) {
                    // columnCount is read at the start of each row and must fit that row's array.
                    for (int columnCount = tiles.columnCount, j = 0; j < columnCount; ++j) {
                        final Button[][] buttons3 = tiles.buttons;
                        if (buttons3 != null) {
                            // Example: a tile at 0.05 passes and becomes -0.05, after which later
                            // passes skip it.
                            if (buttons3[i][j].getAlpha() > 0.0f) {
                                final Button[][] buttons4 = tiles.buttons;
                                if (buttons4 != null) {
                                    final View view2 = buttons4[i][j];
                                    view2.setAlpha(view2.getAlpha() - 0.1f);
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                                    throw null;
                                }
                            }
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
            throw null;
        }
        // Reached when buttons is null, before any colour is set.
        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
        throw null;
    }
}
