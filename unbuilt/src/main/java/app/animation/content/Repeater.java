/*
 * A model for repeating content whose only stored value is the animatable copy count. toContent
 * wraps this model in a new RepeaterContent on each call.
 */
package app.animation.content;

import render.Content;
import render.RepeaterContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import animatable.AnimatableFloatValue;
import animatable.AnimatablePointValue;

public final class Repeater implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new RepeaterContent(drawable, layer, this);
    }
    public final AnimatableFloatValue copies;

    public Repeater(String name, AnimatableFloatValue copies) {
        this.copies = copies;
    }
}
