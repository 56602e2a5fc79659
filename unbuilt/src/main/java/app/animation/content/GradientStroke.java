/*
 * Describes a gradient stroke: its animatable start and end points, color, width and opacity, int
 * line cap, line join and fill rule codes, a miter limit, a dash list with its offset, and a
 * hidden flag. toContent wraps this model in a new GradientStrokeContent on each call, and that
 * content reads these fields.
 */
package app.animation.content;

import java.util.ArrayList;
import java.util.List;

import render.Content;
import render.GradientStrokeContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import values.AnimatableValue;
import animatable.AnimatableFloatValue;

public final class GradientStroke implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new GradientStrokeContent(drawable, layer, this);
    }
    public final String name;
    public final int lineCap;
    public final AnimatableValue startPoint;
    public final AnimatableValue endPoint;
    public final AnimatableValue color;
    public final AnimatableValue width;
    public final AnimatableFloatValue opacity;
    public final int lineJoin;
    public final int fillRule;
    public final float miterLimit;
    public final AnimatableFloatValue dashOffset;
    /**
     * A raw List that holds the constructor's ArrayList as given, so later changes to that list
     * show through here.
     */
    public final List dashes;
    public final boolean hidden;

    /**
     * dashes comes before dashOffset in the arguments, the reverse of the field order. lineCap,
     * lineJoin and fillRule are all ints, so swapping any of them compiles without error.
     */
    public GradientStroke(String name, int lineCap, AnimatableValue startPoint, AnimatableValue endPoint, AnimatableValue color, AnimatableValue width, AnimatableFloatValue opacity, int lineJoin, int fillRule, float miterLimit, ArrayList dashes, AnimatableFloatValue dashOffset, boolean hidden) {
        this.name = name;
        this.lineCap = lineCap;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.color = color;
        this.width = width;
        this.opacity = opacity;
        this.lineJoin = lineJoin;
        this.fillRule = fillRule;
        this.miterLimit = miterLimit;
        this.dashes = dashes;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }
}
