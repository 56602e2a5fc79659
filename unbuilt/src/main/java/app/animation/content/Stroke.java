package app.animation.content;

import render.Content;
import render.StrokeContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import animatable.AnimatableFloatValue;
import animatable.AnimatablePointValue;

/**
 * Immutable stroke model. Each toContent call builds a new StrokeContent from these fields.
 */
public final class Stroke implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable LottieDrawable, BaseLayer BaseLayer) {
        return new StrokeContent(LottieDrawable, BaseLayer, this);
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
     * After name and cap, the arguments are width, offset, opacity, dash offset, miter limit, dash
     * pattern and color, then hidden and lineJoin. Most share a type, so a shift in order still
     * compiles.
     */
    public Stroke(String str, int i, AnimatableFloatValue AnimatableFloatValue, AnimatablePointValue AnimatablePointValue, AnimatableFloatValue AnimatableFloatValue2, AnimatableFloatValue AnimatableFloatValue3, AnimatableFloatValue AnimatableFloatValue4, AnimatableFloatValue AnimatableFloatValue5, AnimatableFloatValue AnimatableFloatValue6, boolean z, boolean z2) {
        this.name = str;
        this.lineCap = i;
        this.width = AnimatableFloatValue;
        this.offset = AnimatablePointValue;
        this.opacity = AnimatableFloatValue2;
        this.dashOffset = AnimatableFloatValue3;
        this.miterLimit = AnimatableFloatValue4;
        this.dashPattern = AnimatableFloatValue5;
        this.color = AnimatableFloatValue6;
        this.hidden = z;
        this.lineJoin = z2;
    }
}
