/*
 * Paints the activity's current tile, chosen by currentRow and currentColumn, with the
 * rainbowPalette entry at colorStep. invoke creates a fresh instance through create, which carries
 * only the activity reference, and runs invokeSuspend on it.
 */
package app.disco.sampler;

import android.graphics.Color;
import android.widget.Button;

import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity;

import df.f_2;
import ef.a_2;
import ff.h_2;
import ig.m_2;
import lf.e_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/** Colours the current tile with the rainbow colour at the current step. */
public final class SetCurrentCellColor extends h_2 implements e_2 {
    public final TilesActivity activity;

    public SetCurrentCellColor(TilesActivity tilesActivity, f_2 continuation) {
        super(2, continuation);
        activity = tilesActivity;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        return new SetCurrentCellColor(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetCurrentCellColor) create(scope, (f_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        m_2.o0(obj);
        Button[][] buttonArr = activity.buttons;
        if (buttonArr != null) {
            // colorStep must index a valid rainbowPalette entry, and the current row and column
            // must lie inside the grid. Color.parseColor throws IllegalArgumentException on a
            // malformed entry. Alpha is not touched, so a faded tile shows the new colour only
            // faintly.
            buttonArr[activity.currentRow][activity.currentColumn].setBackgroundColor(Color.parseColor(activity.rainbowPalette[activity.colorStep]));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
        throw null;
    }
}
