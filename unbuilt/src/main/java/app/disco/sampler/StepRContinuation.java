/*
 * Holds the resumable state of TilesActivity.flashRandom: a label, the value last resumed with,
 * and slots for an activity and an index, all beside the activity reference given at construction.
 */
package app.disco.sampler;

import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity;

import df.f_2;
import ff.c_2;

/** Continuation state of TilesActivity.flashRandom. */
public final class StepRContinuation extends c_2 {
    public int label;
    public Object result;
    public final TilesActivity activity;
    public TilesActivity savedActivity;
    public int savedIndex;

    public StepRContinuation(TilesActivity tilesActivity, f_2 continuation) {
        super(continuation);
        activity = tilesActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit of label is set and its low bits are kept. flashRandom is then re-entered
        // with this object as its continuation, and its return value is passed back.
        label |= Integer.MIN_VALUE;
        return TilesActivity.flashRandom(activity, this);
    }
}
