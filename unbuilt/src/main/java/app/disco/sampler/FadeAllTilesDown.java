/*
 * Dims every tile whose alpha is above zero by 0.1, in one synchronous pass over the activity's
 * button grid. invoke makes a new instance via create, runs invokeSuspend with Unit, and returns
 * Unit. Nothing suspends, so the pass is complete before invoke returns.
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

public final class FadeAllTilesDown extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Keeps the activity whose grid and counts are read during the pass.
     */
    public FadeAllTilesDown(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * The result of invokeSuspend is dropped; the caller always receives Unit.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        FadeAllTilesDown body = (FadeAllTilesDown) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new FadeAllTilesDown(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // Rows are bounded by the count read here once.
        final int rowCount = tiles.rowCount;
        for (int i = 0; i < rowCount; ++i) {
            // Columns are re-read for each row and must fit each row array.
            final int columnCount = tiles.columnCount;
            for (int j = 0; j < columnCount; ++j) {
                final Button[][] buttons = tiles.buttons;
                if (buttons != null) {
                    // Only tiles with alpha above zero change. Example: 0.05 passes and becomes
                    // 0.05 - 0.1 = -0.05, after which this test skips the tile.
                    if (buttons[i][j].getAlpha() > 0.0f) {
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
                    // Reached when buttons is null; the exception comes from Intrinsics, and throw
                    // null only ends the branch.
                    Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
