/*
 * Visits every tile whose alpha is above zero and writes back its alpha minus 0.0f. For any finite
 * alpha that is the same value, so the tiles keep the alpha they had. invoke runs this pass
 * synchronously in a new instance made by create and returns Unit.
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

public final class FadeAllTilesZeroStep extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Stores the activity whose grid the body walks.
     */
    public FadeAllTilesZeroStep(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * Creates a fresh instance, runs its body with Unit, discards the result and returns Unit.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        FadeAllTilesZeroStep body = (FadeAllTilesZeroStep) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new FadeAllTilesZeroStep(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // The row count is read once before the loop.
        final int rowCount = tiles.rowCount;
        for (int i = 0; i < rowCount; ++i) {
            // Columns are bounded per row by the activity's current columnCount.
            final int columnCount = tiles.columnCount;
            for (int j = 0; j < columnCount; ++j) {
                final Button[][] buttons = tiles.buttons;
                if (buttons != null) {
                    // Tiles at zero or below are not touched.
                    if (buttons[i][j].getAlpha() > 0.0f) {
                        final Button[][] buttons2 = tiles.buttons;
                        if (buttons2 != null) {
                            final View view = buttons2[i][j];
                            // Example: an alpha of 0.4 is written back as 0.4 - 0.0 = 0.4.
                            view.setAlpha(view.getAlpha() - 0.0f);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                            throw null;
                        }
                    }
                }
                else {
                    // A null grid aborts the walk; throw null only ends the branch.
                    Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
