/*
 * An immutable model of an animated circle, holding a position, a size value, and reversed and
 * hidden flags. It is turned into a render content object on demand.
 */
package app.animation.content;

import render.CircleContent;
import render.Content;

import lottie.LottieDrawable;
import layer.BaseLayer;
import animatable.AnimatablePointValue;
import values.AnimatableValue;

public final class CircleShape implements ContentModel {
    /**
     * Builds a new CircleContent on each call and passes this model, so the content reads its
     * values from here.
     */
    @Override
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new CircleContent(drawable, layer, this);
    }
    public final String name;
    public final AnimatablePointValue position;
    public final AnimatableValue size;
    public final boolean reversed;
    public final boolean hidden;

    public CircleShape(String name, AnimatablePointValue position, AnimatableValue size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }
}
