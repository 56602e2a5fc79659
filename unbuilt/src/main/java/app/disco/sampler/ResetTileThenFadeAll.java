/*
 * Repaints the cursor tile with the activity's RGB colour and sets it fully opaque. It then makes
 * one pass over the whole grid that fades by 0.05 every tile whose alpha is above 0.2. The pass
 * includes the cursor tile, so that tile leaves the call at 1.0 - 0.05 = 0.95. invoke runs
 * everything synchronously in a new instance from create and returns Unit.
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

public final class ResetTileThenFadeAll extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Binds the activity that supplies the grid, the cursor and the colour components.
     */
    public ResetTileThenFadeAll(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    /**
     * Always returns Unit once the single pass is done.
     */
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        ResetTileThenFadeAll body = (ResetTileThenFadeAll) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new ResetTileThenFadeAll(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        final Button[][] buttons = tiles.buttons;
        if (buttons != null) {
            // The cursor must lie inside buttons.
            final int currentRow = tiles.currentRow;
            final int currentColumn = tiles.currentColumn;
            final View view = buttons[currentRow][currentColumn];
            // Color.rgb gives an opaque colour; for example, red 255, green 255, blue 255 gives
            // 0xFFFFFFFF.
            view.setBackgroundColor(Color.rgb(tiles.red,tiles.green,tiles.blue));
            final Button[][] buttons2 = tiles.buttons;
            if (buttons2 != null) {
                // The full opacity set here is reduced by the fade loop that follows.
                buttons2[tiles.currentRow][tiles.currentColumn].setAlpha(1.0f);
                // The row bound is read once for the fade pass.
                final int rowCount = tiles.rowCount;
                for (int i = 0; i < rowCount; ++i) {
                    // The column bound is refreshed for each row and must fit the row array.
                    for (int columnCount = tiles.columnCount, j = 0; j < columnCount; ++j) {
                        final Button[][] buttons3 = tiles.buttons;
                        if (buttons3 != null) {
                            // This is a double comparison, so an alpha of exactly 0.2f still
                            // counts as above 0.2. Example: 0.21 becomes 0.16 and is then left
                            // alone.
                            if (buttons3[i][j].getAlpha() > 0.2) {
                                final Button[][] buttons4 = tiles.buttons;
                                if (buttons4 != null) {
                                    final View view2 = buttons4[i][j];
                                    view2.setAlpha(view2.getAlpha() - 0.05f);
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
        // A null grid ends the body before the repaint.
        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
        throw null;
    }
}
