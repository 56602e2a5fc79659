/*
 * Runs one frame of a dim-and-sparkle effect on the TilesActivity grid. First, every button with
 * alpha above 0 loses 0.1. Then one button, picked through the activity's random source, gets a
 * new background from rainbowPalette. invoke makes a fresh instance through create, which carries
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

/** Dims all visible tiles by 0.1, then recolours one random tile. */
public final class DimGridAndRandomize extends h_2 implements e_2 {
    public final TilesActivity activity;

    public DimGridAndRandomize(TilesActivity tilesActivity, f_2 continuation) {
        super(2, continuation);
        activity = tilesActivity;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        return new DimGridAndRandomize(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DimGridAndRandomize) create(scope, (f_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        m_2.o0(obj);
        // rowCount is read once and columnCount once per row. The grid must be at least that
        // large, or indexing throws ArrayIndexOutOfBoundsException. A null grid throws Kotlin's
        // uninitialized-property exception.
        int rows = activity.rowCount;
        int i = 0;
        while (i < rows) {
            int columns = activity.columnCount;
            for (int i2 = 0; i2 < columns; i2++) {
                Button[][] buttonArr = activity.buttons;
                if (buttonArr == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                    throw null;
                } else if (buttonArr[i][i2].getAlpha() > 0.0f) {
                    Button[][] buttonArr2 = activity.buttons;
                    if (buttonArr2 != null) {
                        buttonArr2[i][i2].setAlpha(buttonArr2[i][i2].getAlpha() - 0.1f);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("f36ib");
                        throw null;
                    }
                }
            }
            i++;
        }
        Button[][] buttonArr3 = activity.buttons;
        if (buttonArr3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("f36ib");
            throw null;
        }
        // The row, the column and the palette index all come from random.f and are used directly
        // as indices, so each must fall inside the grid or rainbowPalette. Only the background
        // changes, so the picked tile keeps the alpha it had after dimming. Color.parseColor
        // throws IllegalArgumentException on a malformed entry.
        buttonArr3[activity.random.f(activity.rowCount)][activity.random.f(activity.columnCount)].setBackgroundColor(Color.parseColor(activity.rainbowPalette[activity.random.f(24)]));
        return Unit.INSTANCE;
    }
}
