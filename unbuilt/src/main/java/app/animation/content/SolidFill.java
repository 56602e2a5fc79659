/*
 * Describes a solid fill: animatable color and opacity, a path fill rule, a fill-enabled flag, a
 * name and a hidden flag. toContent wraps this model in a new FillContent on each call.
 */
package app.animation.content;

import android.graphics.Path;

import render.Content;
import render.FillContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import values.AnimatableValue;

public final class SolidFill implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new FillContent(drawable, layer, this);
    }
    public final String name;
    public final AnimatableValue color;
    public final AnimatableValue opacity;
    public final Path.FillType fillType;
    public final boolean   fillEnabled;
    public final boolean hidden;

    /**
     * fillEnabled comes second among the arguments and hidden comes last. Both are booleans, so
     * swapping them compiles without error.
     */
    public SolidFill ( String name, boolean fillEnabled, Path.FillType fillType, AnimatableValue color, AnimatableValue opacity, boolean hidden) {
        this.name        = name;
        this.fillEnabled = fillEnabled;
        this.fillType    = fillType;
        this.color       = color;
        this.opacity     = opacity;
        this.hidden      = hidden;
    }

    @Override
    public final String toString() {
        // Only fillEnabled is appended after the color= label, so the output reads like
        // ShapeFill{color=, fillEnabled=true}.
        StringBuilder stringBuilder = new StringBuilder("ShapeFill{color=");
        stringBuilder.append(", fillEnabled=");
        stringBuilder.append(this.fillEnabled);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
