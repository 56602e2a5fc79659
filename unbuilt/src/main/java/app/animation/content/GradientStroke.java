package app.animation.content;

import java.util.ArrayList;
import java.util.List;

import render.Content;
import render.GradientStrokeContent;

import lottie.LottieDrawable;
import layer.BaseLayer;
import values.AnimatableValue;
import animatable.AnimatableFloatValue;

/**
 * Immutable gradient stroke model. Each toContent call builds a new GradientStrokeContent from
 * these fields.
 */
public final class GradientStroke implements ContentModel {
    @Override
    public final Content toContent(LottieDrawable LottieDrawable, BaseLayer BaseLayer) {
        return new GradientStrokeContent(LottieDrawable, BaseLayer, this);
    }
    public final String name;
    public final int lineCap;
    public final AnimatableValue startPoint;
    public final AnimatableValue endPoint;
    public final AnimatableValue color;
    public final AnimatableValue width;
    public final AnimatableFloatValue opacity;
    public final int lineJoin;
    public final int fillRule;
    public final float miterLimit;
    public final AnimatableFloatValue dashOffset;
    public final List dashes;
    public final boolean hidden;

    /**
     * The dash list comes before dashOffset here, the reverse of the field order. The list is
     * stored as given, so later changes to it show through.
     */
    public GradientStroke(String str, int i, AnimatableValue AnimatableValue, AnimatableValue AnimatableValue2, AnimatableValue AnimatableValue3, AnimatableValue AnimatableValue4, AnimatableFloatValue AnimatableFloatValue, int i2, int i3, float f, ArrayList arrayList, AnimatableFloatValue AnimatableFloatValue2, boolean z) {
        this.name = str;
        this.lineCap = i;
        this.startPoint = AnimatableValue;
        this.endPoint = AnimatableValue2;
        this.color = AnimatableValue3;
        this.width = AnimatableValue4;
        this.opacity = AnimatableFloatValue;
        this.lineJoin = i2;
        this.fillRule = i3;
        this.miterLimit = f;
        this.dashes = arrayList;
        this.dashOffset = AnimatableFloatValue2;
        this.hidden = z;
    }
}
