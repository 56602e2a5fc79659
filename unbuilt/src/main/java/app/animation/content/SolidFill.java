package app.animation.content;

import android.graphics.Path;

import render.Content;
import render.FillContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import values.AnimatableValue;

/**
 * Immutable solid fill model. Each toContent call builds a new FillContent.
 */
public final class SolidFill implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable LottieDrawable, BaseLayer BaseLayer) {
        return new FillContent(LottieDrawable, BaseLayer, this);
    }
    public final String name;
    public final AnimatableValue color;
    public final AnimatableValue opacity;
    public final Path.FillType fillType;
    public final boolean   fillEnabled;
    public final boolean hidden;

    /**
     * fillEnabled is the second argument and hidden the last. Both are booleans, so the compiler
     * will not catch a swap.
     */
    public SolidFill ( String str, boolean z, Path.FillType fillType, AnimatableValue AnimatableValue, AnimatableValue AnimatableValue2, boolean z2) {
        this.name        = str;
        this.fillEnabled = z;
        this.fillType    = fillType;
        this.color       = AnimatableValue;
        this.opacity     = AnimatableValue2;
        this.hidden      = z2;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ShapeFill{color=");
        stringBuilder.append(", fillEnabled=");
        stringBuilder.append(this.fillEnabled);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
