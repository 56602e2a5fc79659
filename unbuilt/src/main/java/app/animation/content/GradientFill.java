/*
 * Describes a gradient fill: an int gradient type, a path fill rule, animatable start and end
 * points, opacity, color, a name and a hidden flag. toContent wraps this model in a new
 * GradientFillContent each time it is called, and that content reads the fields from here.
 */
package app.animation.content;

import android.graphics.Path;

import androidx.annotation.Nullable;

import render.Content;
import render.GradientFillContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import values.AnimatableValue;

public final class GradientFill implements ContentModel {
    /**
     * An int code passed through unchanged. Nothing here checks its range.
     */
    public final int gradientType;
    public final Path.FillType fillType;
    public final AnimatableValue startPoint;
    public final AnimatableValue endPoint;
    public final AnimatableValue opacity;
    public final AnimatableValue color;
    public final String name;
    public final boolean hidden;

    /**
     * name comes first among the arguments, although it is declared near the end of the fields.
     * Callers must follow the argument order, not the field order.
     */
    public GradientFill(String name, int gradientType, Path.FillType fillType, AnimatableValue startPoint, AnimatableValue endPoint, AnimatableValue opacity, AnimatableValue color, boolean hidden) {
        this.gradientType = gradientType;
        this.fillType = fillType;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.opacity = opacity;
        this.color = color;
        this.name = name;
        this.hidden = hidden;
    }

    @Override
    @Nullable
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new GradientFillContent(drawable, layer, this);
    }
}
