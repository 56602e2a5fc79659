/*
 * A named group of child shape models with a hidden flag. toContent wraps the group in a new
 * ShapeGroupContent, which receives this model and its items list.
 */
package app.animation.content;

import java.util.Arrays;
import java.util.List;

import render.Content;
import render.ShapeGroupContent;

import lottie.LottieDrawable;
import layer.BaseLayer;

public final class ShapeGroup implements ContentModel {
    public final String name;
    public final List items;
    public final boolean hidden;

    public ShapeGroup(String name, List items, boolean hidden) {
        this.name = name;
        // items is stored as given, with no copy, so the caller's list and this group share one
        // list.
        this.items = items;
        this.hidden = hidden;
    }

    @Override
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new ShapeGroupContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ShapeGroup{name='");
        stringBuilder.append(this.name);
        stringBuilder.append("' Shapes: ");
        // items goes through toArray so that Arrays.toString prints each element's own toString. A
        // null items list would throw a NullPointerException here.
        stringBuilder.append(Arrays.toString(this.items.toArray()));
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
