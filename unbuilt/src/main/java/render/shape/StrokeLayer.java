/*
 * Draws a stroke layer. The constructor turns two integer codes from the shape into a Paint cap
 * and join and passes them, with the other stroke settings, to BaseLayer. It then creates a color
 * animation, registers it with the host and makes this layer listen to it. addValueCallback lets
 * callers override the color or attach a color-filter animation. draw returns early for a hidden
 * layer. Otherwise it sets the paint color from the animation's current progress, applies the
 * filter if there is one, and leaves the drawing to BaseLayer.
 */
package render.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import ah.AdHolder;
import app.animation.content.Polystar;
import b4.LayerHost;
import t3.AnimationDrawable;
import t3.PropertyKey;
import w3.BaseKeyframeAnimation;
import w3.CallbackAnimation;
import w3.ColorKeyframeAnimation;

public final class StrokeLayer extends BaseLayer {
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation colorValue;
    public final LayerHost host;
    public CallbackAnimation colorFilterValue;

    public StrokeLayer(AnimationDrawable animationDrawable, LayerHost host, Polystar stroke) {
        super(animationDrawable, host, toCap(stroke.points), toJoin(stroke.type), stroke.innerRoundness, stroke.outerRoundness, stroke.rotation, stroke.shapes, stroke.position);
        this.host = host;
        name = stroke.name;
        hidden = stroke.hidden;

        colorValue = stroke.outerRadius.createAnimation();
        colorValue.addUpdateListener(this);
        host.addAnimation(colorValue);
    }

    // Cap and join codes are 1-based; 0 is not a valid value.
    private static Paint.Cap toCap(int type) {
        // throw null raises a NullPointerException for code 0.
        if (type == 0) {
            throw null;
        }
        // For example, code 2 becomes case 1 and maps to ROUND. Codes of 3 and above all fall to
        // SQUARE, because the default case shares that branch.
        switch (type - 1) {
            case 0:
                return Paint.Cap.BUTT;
            case 1:
                return Paint.Cap.ROUND;
            case 2:
            default:
                return Paint.Cap.SQUARE;
        }
    }

    private static Paint.Join toJoin(int type) {
        if (type == 0) {
            throw null;
        }
        switch (type - 1) {
            case 0:
                return Paint.Join.MITER;
            case 1:
                return Paint.Join.ROUND;
            case 2:
                return Paint.Join.BEVEL;
            // Unlike toCap, codes above 3 map to null here.
            default:
                return null;
        }
    }

    @Override
    public void addValueCallback(Object property, AdHolder callback) {
        super.addValueCallback(property, callback);
        if (property == PropertyKey.COLOR) {
            colorValue.setValueCallback(callback);
        } else if (property == PropertyKey.COLOR_FILTER) {
            // The earlier filter animation is removed from the host before it is replaced, so the
            // host never holds two. A null callback leaves no filter animation at all.
            if (colorFilterValue != null) {
                host.removeAnimation(colorFilterValue);
            }

            if (callback == null) {
                colorFilterValue = null;
            } else {
                colorFilterValue = new CallbackAnimation(null, callback);
                colorFilterValue.addUpdateListener(this);
                host.addAnimation(colorFilterValue);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        ColorKeyframeAnimation colorAnimation = (ColorKeyframeAnimation) colorValue;
        // The color is read from the animation's start frame and current progress at each draw,
        // not cached. This relies on colorValue being a ColorKeyframeAnimation.
        int color = colorAnimation.getColor(colorAnimation.getStartFrame(), colorAnimation.getProgress());

        paint.setColor(color);

        if (colorFilterValue != null) {
            // The value is cast to ColorFilter, so a filter callback must produce a ColorFilter.
            paint.setColorFilter((ColorFilter) colorFilterValue.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
