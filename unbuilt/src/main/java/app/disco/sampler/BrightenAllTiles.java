/*
 * Raises the alpha of every tile in the activity's button grid by 0.1, leaving tiles already at
 * 1.0 or more as they are. invoke builds a fresh instance through create and runs invokeSuspend on
 * it straight away. The body has no suspension point, so the whole pass over rowCount by
 * columnCount tiles finishes inside that one call. All grid state is read from the shared
 * TilesActivity.
 */
package app.disco.sampler;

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

public final class BrightenAllTiles extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Binds the activity whose buttons grid and row and column counts the body reads; the
     * continuation is handed to the base class.
     */
    public BrightenAllTiles(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * Runs the body on a new instance with Unit as the resume value, drops whatever invokeSuspend
     * returns, and always answers Unit.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        BrightenAllTiles body = (BrightenAllTiles) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    /**
     * The value argument is ignored; each new instance shares the same activity.
     */
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new BrightenAllTiles(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // rowCount is read once, so the number of rows is fixed for the whole pass.
        final int rowCount = tiles.rowCount;
        for (int i = 0; i < rowCount; ++i) {
            // columnCount is read again for each row; both counts must fit inside the buttons
            // array or indexing throws ArrayIndexOutOfBoundsException.
            final int columnCount = tiles.columnCount;
            for (int j = 0; j < columnCount; ++j) {
                final Button[][] buttons = tiles.buttons;
                if (buttons != null) {
                    // Example: a tile at 0.95 passes this check and is set to 0.95 + 0.1 = 1.05,
                    // while a tile at 1.0 is skipped.
                    if (buttons[i][j].getAlpha() < 1.0f) {
                        final Button[][] buttons2 = tiles.buttons;
                        if (buttons2 != null) {
                            final View view = buttons2[i][j];
                            view.setAlpha(view.getAlpha() + 0.1f);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                            throw null;
                        }
                    }
                }
                else {
                    // A null grid ends the pass through Intrinsics; throw null only keeps Java
                    // from letting the branch fall through.
                    Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
