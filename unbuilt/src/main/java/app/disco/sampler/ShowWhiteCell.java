/*
 * Lights the activity's current tile, chosen by currentRow and currentColumn, in white at full
 * opacity. invoke builds a fresh instance through create, which carries only the activity
 * reference, and runs invokeSuspend on it.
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

/** Paints the current tile white at full opacity. */
public final class ShowWhiteCell extends h_2 implements e_2 {
    public final TilesActivity activity;

    public ShowWhiteCell(TilesActivity tilesActivity, f_2 continuation) {
        super(2, continuation);
        activity = tilesActivity;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        return new ShowWhiteCell(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowWhiteCell) create(scope, (f_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        m_2.o0(obj);
        Button[][] buttonArr = activity.buttons;
        if (buttonArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
            throw null;
        }
        // The colour is a fixed, valid hex string, so Color.parseColor cannot fail here. The only
        // preconditions are a non-null grid and a current row and column inside it.
        buttonArr[activity.currentRow][activity.currentColumn].setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The grid is re-read and re-checked. The alpha goes to 1.0 after the colour change, so a
        // previously faded tile shows full white.
        Button[][] buttonArr2 = activity.buttons;
        if (buttonArr2 != null) {
            buttonArr2[activity.currentRow][activity.currentColumn].setAlpha(1.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
        throw null;
    }
}
