/*
 * Holds an int type and animatable start, end and offset values for trimming a path, plus a hidden
 * flag. toContent wraps this model in a ValueGroup, and toString prints the three animatable
 * values.
 */
package app.animation.content;

import render.Content;
import render.shape.ValueGroup;

import lottie.LottieDrawable;
import layer.BaseLayer;
import animatable.AnimatableFloatValue;

public final class TrimPath implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Builds a ValueGroup from only the layer and this model. The drawable argument is not
        // passed on.
        return new ValueGroup(layer, this);
    }
    public final int type;
    public final AnimatableFloatValue start;
    public final AnimatableFloatValue end;
    public final AnimatableFloatValue offset;
    public final boolean hidden;

    public TrimPath(String name, int type, AnimatableFloatValue start, AnimatableFloatValue end, AnimatableFloatValue offset, boolean hidden) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    @Override
    public final String toString() {
        // Each value prints through its own toString, inside the form Trim Path: {start: ..., end:
        // ..., offset: ...}.
        StringBuilder stringBuilder = new StringBuilder("Trim Path: {start: ");
        stringBuilder.append(this.start);
        stringBuilder.append(", end: ");
        stringBuilder.append(this.end);
        stringBuilder.append(", offset: ");
        stringBuilder.append(this.offset);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
