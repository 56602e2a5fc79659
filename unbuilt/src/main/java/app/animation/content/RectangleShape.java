/*
 * One class serves two shape models. The first constructor sets type 0 and stores a point position
 * with a plain animatable size. The second sets type 1 and stores a float position with an object
 * size. toContent picks RectangleContent for type 0 and EllipseContent for type 1, and toString
 * prints fields only for type 0.
 */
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

public final class RectangleShape implements ContentModel {
    public final String name;
    /**
     * position and size are typed Object because the two constructors store different value types
     * in them.
     */
    public final Object position;
    public final Object size;
    /**
     * Both constructors fill cornerRadius, though in different argument positions.
     */
    public final AnimatableFloatValue cornerRadius;
    public final boolean hidden;
    // 0 builds a RectangleContent, 1 an EllipseContent
    public final int type;

    public RectangleShape(String name, AnimatablePointValue position, AnimatableValue size, AnimatableFloatValue cornerRadius, boolean hidden) {
        super();
        this.type = 0;
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    @Nullable
    public final Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // This tests type != 1 rather than type == 0. Both constructors set only 0 or 1, so the
        // two tests give the same result.
        if (this.type != 1) {
            return new RectangleContent(drawable, layer, this);
        }
        return new EllipseContent(drawable, layer, this);
    }

    /**
     * The argument order differs from the first constructor: cornerRadius comes second here,
     * before position and size.
     */
    public RectangleShape(String name, AnimatableFloatValue cornerRadius, AnimatableFloatValue position, AnimatableObjectValue size, boolean hidden) {
        super();
        this.type = 1;
        this.name = name;
        this.cornerRadius = cornerRadius;
        this.position = position;
        this.size = size;
        this.hidden = hidden;
    }

    @Override
    public final String toString() {
        switch (this.type) {
        case 0:
            StringBuilder stringBuilder = new StringBuilder("RectangleShape{position=");
            stringBuilder.append(this.position);
            stringBuilder.append(", size=");
            // This cast needs the object given as size to the first constructor to be an
            // AnimatablePointValue at run time.
            stringBuilder.append((AnimatablePointValue) this.size);
            stringBuilder.append('}');
            return stringBuilder.toString();
        default:
            // For type 1 it falls back to Object.toString, since the class extends no other class.
            return super.toString();
        }
    }
}
