/*
 * Lowers the alpha of each tile by 0.1 while it is above 0.2. Repeated runs dim the board but
 * leave tiles at or below 0.2 alone. invoke runs one full pass over the grid synchronously, in a
 * new instance made by create, and returns Unit. The grid and its row and column counts all come
 * from the shared TilesActivity.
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

public final class FadeAllTilesAboveThreshold extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Stores the activity that supplies the buttons grid and its dimensions.
     */
    public FadeAllTilesAboveThreshold(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * Builds a fresh instance, runs its body with Unit, ignores the body's return value and
     * answers Unit.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        FadeAllTilesAboveThreshold body = (FadeAllTilesAboveThreshold) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new FadeAllTilesAboveThreshold(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // The row count is captured once before the loop starts.
        final int rowCount = tiles.rowCount;
        for (int i = 0; i < rowCount; ++i) {
            // columnCount is read for each row; a count larger than the array row throws
            // ArrayIndexOutOfBoundsException.
            final int columnCount = tiles.columnCount;
            for (int j = 0; j < columnCount; ++j) {
                final Button[][] buttons = tiles.buttons;
                if (buttons != null) {
                    // The comparison is done in double, and 0.2f widens to about 0.2000000030, so
                    // a tile whose alpha is exactly 0.2f still gets dimmed. Example: 0.25 drops to
                    // 0.15 and is then left alone on later runs.
                    if (buttons[i][j].getAlpha() > 0.2) {
                        final Button[][] buttons2 = tiles.buttons;
                        if (buttons2 != null) {
                            final View view = buttons2[i][j];
                            view.setAlpha(view.getAlpha() - 0.1f);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                            throw null;
                        }
                    }
                }
                else {
                    // A null grid aborts the pass through Intrinsics; throw null only closes the
                    // branch.
                    Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
