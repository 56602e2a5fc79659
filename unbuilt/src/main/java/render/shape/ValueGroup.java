/*
 * Holds three float animations for a trim path's start, end and offset. Each one is registered
 * with the composition layer and reports updates back to this object. Any update from one of them
 * is forwarded to every listener added through addListener, in the order those listeners were
 * added. setContents ignores its arguments.
 */
package render.shape;

import java.util.ArrayList;
import java.util.List;

import app.animation.content.TrimPath;
import b4.LayerHost;
import w3.AnimationListener;
import w3.FloatKeyframeAnimation;

public final class ValueGroup implements Content, AnimationListener {

    public final boolean hidden;
    public final int type;
    public final FloatKeyframeAnimation startValue;
    public final FloatKeyframeAnimation endValue;
    public final FloatKeyframeAnimation offsetValue;
    public final ArrayList listeners = new ArrayList();

    public ValueGroup(LayerHost compositionLayer, TrimPath trimPath) {
        hidden = trimPath.hidden;
        type = trimPath.type;
        startValue = (FloatKeyframeAnimation) trimPath.start.createAnimation();
        endValue = (FloatKeyframeAnimation) trimPath.end.createAnimation();
        offsetValue = (FloatKeyframeAnimation) trimPath.offset.createAnimation();

        compositionLayer.addAnimation(startValue);
        compositionLayer.addAnimation(endValue);
        compositionLayer.addAnimation(offsetValue);

        startValue.addUpdateListener(this);
        endValue.addUpdateListener(this);
        offsetValue.addUpdateListener(this);
    }

    @Override
    public void notifyListeners() {
        // The loop reads the list size on every pass, so a listener added during notification is
        // also called in the same round.
        for (int i = 0; i < listeners.size(); i++) {
            ((AnimationListener) listeners.get(i)).notifyListeners();
        }
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Do nothing.
    }

    public void addListener(AnimationListener listener) {
        listeners.add(listener);
    }
}
