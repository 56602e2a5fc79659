/*
 * Draws one swatch of a color palette: a filled circle of the stored color at the view's center,
 * with a white ring around it while the view is selected. The color comes from the first styled
 * attribute and can be replaced with setColor, which redraws the view.
 */
package com.torreza.flashlightled.ui.screen_light;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import resources.Styleable;

public final class SingleColorPalette extends AppCompatImageView {
   public int color;
   public final Paint fillPaint = new Paint();
   public final Paint strokePaint = new Paint();

   public SingleColorPalette(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.color = Color.parseColor("#FFFFFF");
      TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.SingleColorlPalette);
      // Index 0 is read with default 0, so a missing attribute gives a fully transparent swatch,
      // and the white set just above is overwritten in every case.
      this.color = typedArray.getColor(0, 0);
      this.fillPaint.setAntiAlias(true);
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setColor(this.color);
      this.strokePaint.setAntiAlias(true);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(5.0F);
      this.strokePaint.setColor(Color.parseColor("#FFFFFF"));
      typedArray.recycle();
   }

   public final int getColor() {
      return this.color;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The radii 30 and 40 are canvas pixels, not dp, so the swatch has the same pixel size on
      // every density; the 5 px stroke is centered on its circle, so the ring spans 37.5 to 42.5
      // px from the center.
      float centerX = (float)this.getWidth() / 2.0F;
      float centerY = (float)this.getHeight() / 2.0F;
      canvas.drawCircle(centerX, centerY, 30.0F, this.fillPaint);
      // The ring is only drawn around the selected palette entry.
      if (this.isSelected()) {
         canvas.drawCircle(centerX, centerY, 40.0F, this.strokePaint);
      }

   }

   public final void setColor(int color) {
      this.color = color;
      this.fillPaint.setColor(color);
      // invalidate schedules a new onDraw so the new fill color shows.
      this.invalidate();
   }
}
