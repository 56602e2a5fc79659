/*
 * Draws a colour swatch: a rounded rectangle filled with the current colour, plus a larger
 * outlined rounded rectangle when the view is selected. The colour comes from the first styled
 * attribute at inflation. setColor can replace it later, which updates the fill paint and requests
 * a redraw.
 */
package com.torreza.flashlightled.ui.textLight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.config.AttrIds;

import kotlin.jvm.internal.Intrinsics;

public final class SingleColorPalette extends AppCompatImageView {
    public int color = Color.parseColor("#FFFFFF");
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();

    public SingleColorPalette(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AttrIds.styleAttrs);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // Index 0 is the first entry of AttrIds.styleAttrs. If that attribute is not set, the
        // colour becomes 0, which is fully transparent, replacing the white initial value.
        this.color = obtainStyledAttributes.getColor(0, 0);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // The fill paint takes its colour here, and again from each setColor.
        fillPaint.setColor(this.color);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(10.0f);
        strokePaint.setColor(Color.parseColor("#4f6058"));
        obtainStyledAttributes.recycle();
    }

    public final int getColor() {
        return this.color;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // The selection stroke is 10 px wide and centred on the view's edge, so it reaches 5 px
        // inward, which is where this inset fill begins. For a 100×60 view the fill spans 5–95
        // horizontally and 5–55 vertically.
        canvas.drawRoundRect(5.0f, 5.0f, ((float) getWidth()) - 5.0f, ((float) getHeight()) - 5.0f, 10.0f, 10.0f, fillPaint);
        if (isSelected()) {
            canvas.drawRoundRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), 20.0f, 20.0f, strokePaint);
        }
    }

    public final void setColor(int color) {
        this.color = color;
        fillPaint.setColor(color);
        invalidate();
    }
}
