/*
 * Sets the background of the tile under the activity's cursor to the rainbowPalette string
 * selected by colorStep. invoke makes a fresh instance through create, runs the body
 * synchronously, and returns Unit.
 */
package app.disco.sampler;

import android.graphics.Color;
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

public final class ColorTileFromPalette extends SuspendLambda implements Function2 {
    public final TilesActivity tiles;
    /**
     * Holds the activity that owns the grid, the cursor, the palette and the colorStep index.
     */
    public ColorTileFromPalette(final TilesActivity tiles, final Continuation2 continuation) {
        super(2, continuation);
        this.tiles = tiles;
    }
    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        ColorTileFromPalette body = (ColorTileFromPalette) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        body.invokeSuspend(unit);
        return unit;
    }
    /**
     * The scope argument is unused; the copy is bound to the same activity and the given
     * continuation.
     */
    @Override
    public final Continuation2 create(final Object value, final Continuation2 continuation) {
        return new ColorTileFromPalette(tiles, continuation);
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        final Button[][] buttons = tiles.buttons;
        if (buttons != null) {
            // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name it knows,
            // and throws IllegalArgumentException for anything else. colorStep must index inside
            // rainbowPalette, and the cursor inside buttons.
            buttons[tiles.currentRow][tiles.currentColumn].setBackgroundColor(Color.parseColor(tiles.rainbowPalette[tiles.colorStep]));
            return Unit.INSTANCE;
        }
        // Only a null grid reaches this point, and nothing has been painted.
        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
        throw null;
    }
}
