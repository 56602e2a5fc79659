package app.animation.content;

import android.graphics.Path;

import androidx.annotation.Nullable;

import render.Content;
import render.GradientFillContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import values.AnimatableValue;

/**
 * Immutable gradient fill model. This implementation never returns null from toContent, though the
 * annotation allows it.
 */
public final class GradientFill implements ContentModel {
    public final int gradientType;
    public final Path.FillType fillType;
    public final AnimatableValue startPoint;
    public final AnimatableValue endPoint;
    public final AnimatableValue opacity;
    public final AnimatableValue color;
    public final String name;
    public final boolean hidden;

    /**
     * Parameter order differs from field order: name comes first, then type, fill type, start,
     * end, opacity and color, with hidden last.
     */
    public GradientFill(String str, int i, Path.FillType fillType, AnimatableValue AnimatableValue, AnimatableValue AnimatableValue2, AnimatableValue AnimatableValue3, AnimatableValue AnimatableValue4, boolean z) {
        this.gradientType = i;
        this.fillType = fillType;
        this.startPoint = AnimatableValue;
        this.endPoint = AnimatableValue2;
        this.opacity = AnimatableValue3;
        this.color = AnimatableValue4;
        this.name = str;
        this.hidden = z;
    }

    @Override
    @Nullable
    public final Content toContent(LottieDrawable LottieDrawable, BaseLayer BaseLayer) {
        return new GradientFillContent(LottieDrawable, BaseLayer, this);
    }
}
