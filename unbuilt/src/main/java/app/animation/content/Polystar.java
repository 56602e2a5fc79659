package app.animation.content;

import java.util.ArrayList;
import java.util.List;

import lottie.LottieDrawable;
import layer.BaseLayer;
import render.Content;
import render.shape.StrokeLayer;
import animatable.AnimatableFloatValue;
import values.AnimatableValue;

/**
 * Star or polygon model. Each toContent call builds a new StrokeLayer from it.
 */
public final class Polystar implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable LottieDrawable, BaseLayer BaseLayer) {
        return new StrokeLayer(LottieDrawable, BaseLayer, this);
    }
    public final String name;
    public final AnimatableFloatValue position;
    public final List shapes;
    public final AnimatableValue outerRadius;
    public final AnimatableValue outerRoundness;
    public final AnimatableFloatValue rotation;
    public final int type;
    public final int points;
    public final float innerRoundness;
    public final boolean hidden;

    /**
     * i goes to points and i2 to type, the reverse of the field order. Both are ints, so a swap
     * compiles. shapes is stored as given, not copied.
     */
    public Polystar(String str, AnimatableFloatValue AnimatableFloatValue, ArrayList arrayList, AnimatableValue AnimatableValue, AnimatableValue AnimatableValue2, AnimatableFloatValue AnimatableFloatValue2, int i, int i2, float f, boolean z) {
        this.name = str;
        this.position = AnimatableFloatValue;
        this.shapes = arrayList;
        this.outerRadius = AnimatableValue;
        this.outerRoundness = AnimatableValue2;
        this.rotation = AnimatableFloatValue2;
        this.points = i;
        this.type = i2;
        this.innerRoundness = f;
        this.hidden = z;
    }
}
