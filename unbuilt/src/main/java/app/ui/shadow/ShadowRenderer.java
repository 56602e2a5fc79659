/*
 * Holds the paints and colour values used for shadows. updateColors derives three colours from one
 * base colour and makes the first one shadowPaint's colour. The constructor starts them from
 * black.
 */
package app.ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {

    private static final int COLOR_ALPHA = 68;
    static final int SHADOW_START_ALPHA = 20;
    static final int SHADOW_END_ALPHA = 0;

    public final Path path = new Path();

    public final Paint clearPaint;
    public final Paint shadowPaint;
    public final Paint cornerPaint;
    public final Paint edgePaint;

    public int shadowStartAlpha;
    public int shadowMidAlpha;
    public int shadowEndAlpha;

    public static final float[] ambientStops = {0f, .5f, 1f};
    public static final int[] ambientColors = new int[3];
    public static final float[] spotStops = {0f, 0f, .5f, 1f};
    public static final int[] spotColors = new int[4];

    public ShadowRenderer() {
        shadowPaint = new Paint();
        // shadowPaint must be created first because updateColors writes to it.
        updateColors(Color.BLACK);
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint's dither flag and fill style.
        edgePaint = new Paint(cornerPaint);
    }

    public final void updateColors(int color) {
        // The three fields each get d1.a_2.d of the base colour with 68, 20 and 0. setColor takes
        // the result, so they hold colour ints.
        shadowStartAlpha = d1.a_2.d(color, COLOR_ALPHA);
        shadowMidAlpha   = d1.a_2.d(color, SHADOW_START_ALPHA);
        shadowEndAlpha   = d1.a_2.d(color, SHADOW_END_ALPHA);
        shadowPaint.setColor(shadowStartAlpha);
    }
}
