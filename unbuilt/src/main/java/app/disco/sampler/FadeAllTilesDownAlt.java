/*
 * Takes 0.1 off the alpha of each tile in the activity's grid whose alpha is still above zero.
 * invoke creates a fresh instance through create, executes the body once with Unit, and returns
 * Unit. The body has no suspension point, so every tile is visited inside that call.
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

public final class FadeAllTilesDownAlt extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Binds the activity that owns the buttons grid, rowCount and columnCount.
     */
    public FadeAllTilesDownAlt(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * Always answers Unit, whatever invokeSuspend returns.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        FadeAllTilesDownAlt body = (FadeAllTilesDownAlt) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new FadeAllTilesDownAlt(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // The row bound is fixed once before the pass begins.
        final int rowCount = tiles.rowCount;
        for (int i = 0; i < rowCount; ++i) {
            // The column bound is read again for each row and must not exceed the row's length.
            final int columnCount = tiles.columnCount;
            for (int j = 0; j < columnCount; ++j) {
                final Button[][] buttons = tiles.buttons;
                if (buttons != null) {
                    // Tiles at zero or below are skipped. Example: alpha 0.3 goes to 0.2, then
                    // 0.1, then about 0.0, at which point this test stops the fading.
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
                    // A null grid stops the pass before any tile is read; throw null just ends the
                    // branch.
                    Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
