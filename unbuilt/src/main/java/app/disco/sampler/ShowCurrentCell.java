/*
 * Lights the activity's current tile: it gets a background from rainbowPalette at an index from
 * random.f(24), and is then made fully opaque. invoke creates a fresh instance through create,
 * which carries only the activity reference, and runs invokeSuspend on it.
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

/** Gives the current tile a random rainbow colour at full opacity. */
public final class ShowCurrentCell extends h_2 implements e_2 {
    public final TilesActivity activity;

    public ShowCurrentCell(TilesActivity tilesActivity, f_2 continuation) {
        super(2, continuation);
        activity = tilesActivity;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        return new ShowCurrentCell(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowCurrentCell) create(scope, (f_2) continuation)).invokeSuspend(Unit.INSTANCE);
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
        // The index from random.f(24) must be valid for rainbowPalette, and currentRow and
        // currentColumn must be inside the grid. If Color.parseColor throws, the alpha step below
        // never runs.
        buttonArr[activity.currentRow][activity.currentColumn].setBackgroundColor(Color.parseColor(activity.rainbowPalette[activity.random.f(24)]));
        // buttons is read again and re-checked before the second write. The alpha is set after the
        // colour, so the tile appears at full strength even after fading.
        Button[][] buttonArr2 = activity.buttons;
        if (buttonArr2 != null) {
            buttonArr2[activity.currentRow][activity.currentColumn].setAlpha(1.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
        throw null;
    }
}
