/*
 * Describes a stroke: an int line cap, animatable width, offset, opacity, dash offset, miter
 * limit, dash pattern and color, a hidden flag and a boolean lineJoin. toContent builds a new
 * StrokeContent from this model each time.
 */
package app.animation.content;

import render.Content;
import render.StrokeContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import animatable.AnimatableFloatValue;
import animatable.AnimatablePointValue;

public final class Stroke implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new StrokeContent(drawable, layer, this);
    }
    public final String name;
    public final int lineCap;
    public final AnimatableFloatValue width;
    public final AnimatablePointValue offset;
    public final AnimatableFloatValue opacity;
    public final AnimatableFloatValue dashOffset;
    public final AnimatableFloatValue miterLimit;
    public final AnimatableFloatValue dashPattern;
    public final AnimatableFloatValue color;
    public final boolean hidden;
    public final boolean lineJoin;

    /**
     * Six arguments share the AnimatableFloatValue type: width, opacity, dashOffset, miterLimit,
     * dashPattern and color. hidden and lineJoin are adjacent booleans. Swapping any same-typed
     * pair compiles without error.
     */
    public Stroke(String name, int lineCap, AnimatableFloatValue width, AnimatablePointValue offset, AnimatableFloatValue opacity, AnimatableFloatValue dashOffset, AnimatableFloatValue miterLimit, AnimatableFloatValue dashPattern, AnimatableFloatValue color, boolean hidden, boolean lineJoin) {
        this.name = name;
        this.lineCap = lineCap;
        this.width = width;
        this.offset = offset;
        this.opacity = opacity;
        this.dashOffset = dashOffset;
        this.miterLimit = miterLimit;
        this.dashPattern = dashPattern;
        this.color = color;
        this.hidden = hidden;
        this.lineJoin = lineJoin;
    }
}
