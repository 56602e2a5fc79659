/*
 * A named path model with an int index, an animatable path value and a hidden flag. toContent
 * builds a new ShapePathContent from it on each call.
 */
package app.animation.content;

import render.Content;
import render.ShapePathContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import util.NullChecks;
import values.AnimatableValue;

public final class ShapePath implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new ShapePathContent(drawable, layer, this);
    }
    public final String name;
    public final int index;
    public final AnimatableValue shapePath;
    public final boolean hidden;

    public ShapePath(String name, int index, AnimatableValue shapePath, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapePath = shapePath;
        this.hidden = hidden;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ShapePath{name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", index=");
        // Passes the builder, index and closing brace to NullChecks.appendIntAndClose and returns
        // the string that call produces.
        return NullChecks.appendIntAndClose(stringBuilder, this.index, '}');
    }
}
