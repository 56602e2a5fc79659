/*
 * Holds one shape's animatable position, outer radius, outer roundness and rotation. It also keeps
 * a list of shapes, an int type, a point count, a fixed inner roundness and a hidden flag.
 * toContent hands this model to a new StrokeLayer, which reads these fields when drawing.
 */
package app.animation.content;

import java.util.ArrayList;
import java.util.List;

import lottie.LottieDrawable;
import layer.BaseLayer;
import render.Content;
import render.shape.StrokeLayer;
import animatable.AnimatableFloatValue;
import values.AnimatableValue;

public final class Polystar implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Builds a StrokeLayer from the render.shape package rather than a content class named
        // after this model, passing this model along.
        return new StrokeLayer(drawable, layer, this);
    }
    public final String name;
    public final AnimatableFloatValue position;
    public final List shapes;
    public final AnimatableValue outerRadius;
    public final AnimatableValue outerRoundness;
    public final AnimatableFloatValue rotation;
    public final int type;
    public final int points;
    /**
     * A plain float fixed at construction, while outerRoundness is an animatable value.
     */
    public final float innerRoundness;
    public final boolean hidden;

    /**
     * points comes before type here, the reverse of the field order. Both are ints, so a swap
     * compiles. shapes is stored as given, not copied.
     */
    public Polystar(String name, AnimatableFloatValue position, ArrayList shapes, AnimatableValue outerRadius, AnimatableValue outerRoundness, AnimatableFloatValue rotation, int points, int type, float innerRoundness, boolean hidden) {
        this.name = name;
        this.position = position;
        this.shapes = shapes;
        this.outerRadius = outerRadius;
        this.outerRoundness = outerRoundness;
        this.rotation = rotation;
        this.points = points;
        this.type = type;
        this.innerRoundness = innerRoundness;
        this.hidden = hidden;
    }
}
