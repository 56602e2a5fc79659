package app.animation.content;

import androidx.annotation.Nullable;

import render.Content;
import render.EllipseContent;
import render.RectangleContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import animatable.AnimatableFloatValue;
import animatable.AnimatablePointValue;
import animatable.AnimatableObjectValue;
import values.AnimatableValue;

/**
 * One model for two shapes. type records which constructor ran and picks the renderer.
 */
public final class RectangleShape implements ContentModel {
    public final String name;
    /**
     * position and size are typed Object because the two constructors store different value types
     * in them.
     */
    public final Object position;
    public final Object size;
    public final AnimatableFloatValue cornerRadius;
    public final boolean hidden;
    // 0 builds a RectangleContent, 1 an EllipseContent
    public final int type;

    public RectangleShape(String str, AnimatablePointValue AnimatablePointValue, AnimatableValue AnimatableValue, AnimatableFloatValue AnimatableFloatValue, boolean z) {
        super();
        this.type = 0;
        this.name = str;
        this.position = AnimatablePointValue;
        this.size = AnimatableValue;
        this.cornerRadius = AnimatableFloatValue;
        this.hidden = z;
    }

    @Override
    @Nullable
    public final Content toContent(LottieDrawable LottieDrawable, BaseLayer BaseLayer) {
        // Any type other than 1 builds a rectangle. Only 1 builds an ellipse.
        if (this.type != 1) {
            return new RectangleContent(LottieDrawable, BaseLayer, this);
        }
        return new EllipseContent(LottieDrawable, BaseLayer, this);
    }

    /**
     * This constructor sets type 1, so toContent builds an EllipseContent and toString falls back
     * to Object's form.
     */
    public RectangleShape(String str, AnimatableFloatValue AnimatableFloatValue, AnimatableFloatValue AnimatableFloatValue2, AnimatableObjectValue AnimatableObjectValue, boolean z) {
        super();
        this.type = 1;
        this.name = str;
        this.cornerRadius = AnimatableFloatValue;
        this.position = AnimatableFloatValue2;
        this.size = AnimatableObjectValue;
        this.hidden = z;
    }

    @Override
    public final String toString() {
        // Only type 0 prints position and size. Every other type prints the default identity
        // string.
        switch (this.type) {
        case 0:
            StringBuilder stringBuilder = new StringBuilder("RectangleShape{position=");
            stringBuilder.append(this.position);
            stringBuilder.append(", size=");
            stringBuilder.append((AnimatablePointValue) this.size);
            stringBuilder.append('}');
            return stringBuilder.toString();
        default:
            return super.toString();
        }
    }
}
