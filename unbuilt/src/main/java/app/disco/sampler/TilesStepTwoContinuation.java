/*
 * Stores the state of a suspended TilesActivity.runMixedPattern call. Each resumption keeps the
 * delivered value in result, sets the flag bit in resultState, and calls runMixedPattern again
 * with the bound activity and this object.
 */
package app.disco.sampler;

import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity;
import suspending.ContinuationImplBase;
import coroutines.Continuation2;

public final class TilesStepTwoContinuation extends ContinuationImplBase {
    public final TilesActivity activity;
    public TilesActivity tiles;
    public Object result;
    public int label;
    public int resultState;
    public TilesStepTwoContinuation(final TilesActivity receiver, final Continuation2 continuation) {
        super(continuation);
        this.activity = receiver;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.resultState |= Integer.MIN_VALUE;
        // runMixedPattern's return value is passed through as the result of the resumption.
        return TilesActivity.runMixedPattern(activity, this);
    }
}
