/*
 * A single-value slider built on SliderBase. It reads an optional android:value at construction
 * and exposes getters and setters for the thumb, halo, ticks, track, step and range. Most setters
 * return early when the new value equals the current one. Otherwise they repaint for colour
 * changes or call refreshWidgetLayout for size changes. Thumb styling lives in thumbDrawable's
 * state, and custom thumb drawables are fitted to that thumb. Range and step setters set
 * dirtyConfig and post a redraw.
 */
package com.google.android.material.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import utils.ClickUtils;

import corners.CoroutineUtils;

import shape.FixedCornerSize;
import shape.ShapeModel;
import shape.ShapedDrawable;

import shapebuilder.ShapeModelBuilder;

import sliderbase.LabelFormatter;
import sliderbase.SliderBase;

import compat.ContextColors;

public class Slider extends SliderBase {
    public Slider(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.value});
        // setValue runs only when the attribute is present, so an absent android:value keeps
        // whatever value the base constructor left.
        if (obtainStyledAttributes.hasValue(0)) {
            setValue(obtainStyledAttributes.getFloat(0, 0.0f));
        }
        obtainStyledAttributes.recycle();
    }

    public float getThumbElevation() {
        // The thumb getters read straight from thumbDrawable's state rather than from fields of
        // this view.
        return this.thumbDrawable.drawableState.elevation;
    }

    public ColorStateList getThumbStrokeColor() {
        return this.thumbDrawable.drawableState.strokeColor;
    }

    public float getThumbStrokeWidth() {
        return this.thumbDrawable.drawableState.strokeWidth;
    }

    @NonNull
    public ColorStateList getThumbTintList() {
        return this.thumbDrawable.drawableState.fillColor;
    }

    @NonNull
    public ColorStateList getTickTintList() {
        // A single tick tint exists only while both tick tints are equal. Once the active and
        // inactive setters receive different lists, this throws instead of picking one.
        if (this.tickInactiveTint.equals(this.tickActiveTint)) {
            return this.tickActiveTint;
        }
        throw new IllegalStateException("The inactive and active ticks are different colors. Use the getTickColorInactive() and getTickColorActive() methods instead.");
    }

    @NonNull
    public ColorStateList getTrackTintList() {
        if (this.trackInactiveTint.equals(this.trackActiveTint)) {
            return this.trackActiveTint;
        }
        throw new IllegalStateException("The inactive and active parts of the track are different colors. Use the getInactiveTrackColor() and getActiveTrackColor() methods instead.");
    }

    /**
     * Resolves the drawable resource and delegates to the Drawable overload, which makes its own
     * instance and fits it.
     */
    public void setCustomThumbDrawable(int i) {
        setCustomThumbDrawable(getResources().getDrawable(i));
    }

    public void setFocusedThumbIndex(int i) {
        // Valid indices run from 0 to valueList.size() - 1, so with one value only 0 is accepted.
        // Accessibility focus moves to the matching virtual view.
        if (i < 0 || i >= this.valueList.size()) {
            throw new IllegalArgumentException("index out of range");
        }
        this.focusedThumbIndex = i;
        this.accessibilityHelper.focusVirtualView(i);
        postInvalidate();
    }

    @Override
    public void setHaloRadius(int i) {
        if (i != this.haloRadius) {
            this.haloRadius = i;
            Drawable background = getBackground();
            // When the background is a RippleDrawable, the ripple takes the new radius. Otherwise
            // the slider draws the halo itself, so only a redraw is posted.
            if (!(getBackground() instanceof RippleDrawable) || !(background instanceof RippleDrawable)) {
                postInvalidate();
                return;
            }
            ((RippleDrawable) background).setRadius(this.haloRadius);
        }
    }

    @Override
    public void setHaloTintList(@NonNull ColorStateList colorStateList) {
        if (!colorStateList.equals(this.haloTint)) {
            this.haloTint = colorStateList;
            Drawable background = getBackground();
            if (!(getBackground() instanceof RippleDrawable) || !(background instanceof RippleDrawable)) {
                // Without a ripple background, the halo paint gets the colour for the current
                // state and then alpha 63 of 255, about a quarter opacity. This overrides any
                // alpha in that colour.
                Paint paint = this.haloPaint;
                paint.setColor(colorForState(colorStateList));
                paint.setAlpha(63);
                invalidate();
                return;
            }
            ((RippleDrawable) background).setColor(colorStateList);
        }
    }

    @Override
    public void setLabelBehavior(int i) {
        if (this.labelBehavior != i) {
            this.labelBehavior = i;
            requestLayout();
        }
    }

    public void setLabelFormatter(@Nullable LabelFormatter labelFormatter) {
    }

    public void setStepSize(float f) {
        // Negative steps throw, while 0 is accepted. A step equal to the current one returns with
        // no effect; any other change marks the configuration dirty.
        if (f < 0.0f) {
            throw new IllegalArgumentException(String.format("The stepSize(%s) must be 0, or a factor of the valueFrom(%s)-valueTo(%s) range", new Object[]{Float.valueOf(f), Float.valueOf(this.valueFrom), Float.valueOf(this.valueTo)}));
        } else if (this.stepSize != f) {
            this.stepSize = f;
            this.dirtyConfig = true;
            postInvalidate();
        }
    }

    @Override
    public void setThumbElevation(float f) {
        this.thumbDrawable.setElevation(f);
    }

    public void setThumbElevationResource(int i) {
        setThumbElevation(getResources().getDimension(i));
    }

    @Override
    public void setThumbRadius(int i) {
        if (i != this.thumbRadius) {
            this.thumbRadius = i;
            ShapedDrawable thumb = this.thumbDrawable;
            // All four corners use the same corner from ClickUtils.createCorner(0), with a fixed
            // size equal to the radius. A square of side 2 × radius then takes a fully rounded
            // shape; for radius 12 the bounds are 0..24 on both axes.
            ShapeModelBuilder builder = new ShapeModelBuilder(1);
            float f = (float) this.thumbRadius;
            CoroutineUtils corner = ClickUtils.createCorner(0);
            builder.topLeftCorner = corner;
            ShapeModelBuilder.cornerSizeOf(corner);
            builder.topRightCorner = corner;
            ShapeModelBuilder.cornerSizeOf(corner);
            builder.bottomRightCorner = corner;
            ShapeModelBuilder.cornerSizeOf(corner);
            builder.bottomLeftCorner = corner;
            ShapeModelBuilder.cornerSizeOf(corner);
            builder.topLeftSize = new FixedCornerSize(f);
            builder.topRightSize = new FixedCornerSize(f);
            builder.bottomRightSize = new FixedCornerSize(f);
            builder.bottomLeftSize = new FixedCornerSize(f);
            thumb.setShapeAppearanceModel(new ShapeModel(builder));
            int i2 = this.thumbRadius * 2;
            thumb.setBounds(0, 0, i2, i2);
            // The single custom thumb and every per-thumb custom drawable are re-fitted to the new
            // size. Layout is then refreshed because the thumb's extent changed.
            Drawable drawable = this.customThumbDrawable;
            if (drawable != null) {
                fitThumbDrawable(drawable);
            }
            for (Drawable customDrawable : this.customThumbDrawables) {
                fitThumbDrawable(customDrawable);
            }
            refreshWidgetLayout();
        }
    }

    public void setThumbRadiusResource(int i) {
        setThumbRadius(getResources().getDimensionPixelSize(i));
    }

    @Override
    public void setThumbStrokeColor(@Nullable ColorStateList colorStateList) {
        this.thumbDrawable.setStrokeColor(colorStateList);
        postInvalidate();
    }

    public void setThumbStrokeColorResource(int i) {
        // A resource ID of 0 is ignored rather than looked up.
        if (i != 0) {
            setThumbStrokeColor(ContextColors.getColorStateList(getContext(), i));
        }
    }

    @Override
    public void setThumbStrokeWidth(float f) {
        ShapedDrawable thumb = this.thumbDrawable;
        thumb.drawableState.strokeWidth = f;
        // The width is written straight into the drawable state, so the drawable is invalidated
        // directly before the view posts its own redraw.
        thumb.invalidateSelf();
        postInvalidate();
    }

    public void setThumbStrokeWidthResource(int i) {
        if (i != 0) {
            setThumbStrokeWidth(getResources().getDimension(i));
        }
    }

    public void setThumbTintList(@NonNull ColorStateList colorStateList) {
        ShapedDrawable thumb = this.thumbDrawable;
        if (!colorStateList.equals(thumb.drawableState.fillColor)) {
            thumb.setFillColor(colorStateList);
            invalidate();
        }
    }

    @Override
    public void setTickActiveRadius(int i) {
        if (this.tickActiveRadius != i) {
            this.tickActiveRadius = i;
            // The stroke width is twice the radius, so ticks of radius 3 are painted with width 6.
            this.activeTickPaint.setStrokeWidth((float) (i * 2));
            refreshWidgetLayout();
        }
    }

    @Override
    public void setTickActiveTintList(@NonNull ColorStateList colorStateList) {
        if (!colorStateList.equals(this.tickActiveTint)) {
            this.tickActiveTint = colorStateList;
            this.activeTickPaint.setColor(colorForState(colorStateList));
            invalidate();
        }
    }

    @Override
    public void setTickInactiveRadius(int i) {
        if (this.tickInactiveRadius != i) {
            this.tickInactiveRadius = i;
            this.inactiveTickPaint.setStrokeWidth((float) (i * 2));
            refreshWidgetLayout();
        }
    }

    @Override
    public void setTickInactiveTintList(@NonNull ColorStateList colorStateList) {
        if (!colorStateList.equals(this.tickInactiveTint)) {
            this.tickInactiveTint = colorStateList;
            this.inactiveTickPaint.setColor(colorForState(colorStateList));
            invalidate();
        }
    }

    /**
     * Sets the inactive tint first, then the active one; each call repaints only if its own list
     * changed.
     */
    public void setTickTintList(@NonNull ColorStateList colorStateList) {
        setTickInactiveTintList(colorStateList);
        setTickActiveTintList(colorStateList);
    }

    public void setTickVisible(boolean z) {
        if (this.tickVisible != z) {
            this.tickVisible = z;
            postInvalidate();
        }
    }

    @Override
    public void setTrackActiveTintList(@NonNull ColorStateList colorStateList) {
        if (!colorStateList.equals(this.trackActiveTint)) {
            this.trackActiveTint = colorStateList;
            this.activeTrackPaint.setColor(colorForState(colorStateList));
            invalidate();
        }
    }

    @Override
    public void setTrackHeight(int i) {
        if (this.trackHeight != i) {
            this.trackHeight = i;
            // Both track paints use the height as their stroke width, so active and inactive parts
            // stay the same thickness.
            this.inactiveTrackPaint.setStrokeWidth((float) i);
            this.activeTrackPaint.setStrokeWidth((float) this.trackHeight);
            refreshWidgetLayout();
        }
    }

    @Override
    public void setTrackInactiveTintList(@NonNull ColorStateList colorStateList) {
        if (!colorStateList.equals(this.trackInactiveTint)) {
            this.trackInactiveTint = colorStateList;
            this.inactiveTrackPaint.setColor(colorForState(colorStateList));
            invalidate();
        }
    }

    public void setTrackTintList(@NonNull ColorStateList colorStateList) {
        setTrackInactiveTintList(colorStateList);
        setTrackActiveTintList(colorStateList);
    }

    public void setValue(float f) {
        // Wraps the single value for setValues, the same path the constructor uses for
        // android:value.
        setValues(Float.valueOf(f));
    }

    public void setValueFrom(float f) {
        // Sets dirtyConfig and posts a redraw so the new range takes effect on the next draw;
        // setValueTo does the same for the upper end.
        this.valueFrom = f;
        this.dirtyConfig = true;
        postInvalidate();
    }

    public void setValueTo(float f) {
        this.valueTo = f;
        this.dirtyConfig = true;
        postInvalidate();
    }

    @NonNull
    public ColorStateList getHaloTintList() {
        return this.haloTint;
    }

    @Override
    public float getValueTo() {
        return this.valueTo;
    }

    public void setCustomThumbDrawable(@NonNull Drawable drawable) {
        // Calling mutate and then newDrawable from the constant state gives this slider its own
        // instance, so fitting its bounds does not touch the caller's drawable. Setting it clears
        // any per-thumb custom drawables.
        Drawable newDrawable = drawable.mutate().getConstantState().newDrawable();
        fitThumbDrawable(newDrawable);
        this.customThumbDrawable = newDrawable;
        this.customThumbDrawables.clear();
        postInvalidate();
    }

    public int getActiveThumbIndex() {
        return this.activeThumbIndex;
    }

    public int getFocusedThumbIndex() {
        return this.focusedThumbIndex;
    }

    public int getHaloRadius() {
        return this.haloRadius;
    }

    public void setHaloRadiusResource(int i) {
        setHaloRadius(getResources().getDimensionPixelSize(i));
    }

    public int getLabelBehavior() {
        return this.labelBehavior;
    }

    public float getStepSize() {
        return this.stepSize;
    }

    public int getThumbRadius() {
        return this.thumbRadius;
    }

    public int getTickActiveRadius() {
        return this.tickActiveRadius;
    }

    @NonNull
    public ColorStateList getTickActiveTintList() {
        return this.tickActiveTint;
    }

    public int getTickInactiveRadius() {
        return this.tickInactiveRadius;
    }

    @NonNull
    public ColorStateList getTickInactiveTintList() {
        return this.tickInactiveTint;
    }

    @NonNull
    public ColorStateList getTrackActiveTintList() {
        return this.trackActiveTint;
    }

    public int getTrackHeight() {
        return this.trackHeight;
    }

    @NonNull
    public ColorStateList getTrackInactiveTintList() {
        return this.trackInactiveTint;
    }

    public int getTrackSidePadding() {
        return this.trackSidePadding;
    }

    public int getTrackWidth() {
        return this.trackWidth;
    }

    public float getValue() {
        // Reads the first entry of the value list; if the list held several values, only the first
        // is returned.
        return getValues().get(0).floatValue();
    }

    @Override
    public float getValueFrom() {
        return this.valueFrom;
    }
}
