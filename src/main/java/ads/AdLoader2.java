package ads;

import android.content.Context;
import android.util.Log;

import app.ads4.NativeAdUnit;
import coroutinecontext.Continuation2;
import kotlin.NoWhenBranchMatchedException;

import flow.MutableStateHolder;
import flow.ReadOnlyState;
import stateflow.StateFlows;

public abstract class AdLoader2 {
    public Object loadedAd;
    public long loadedTime;
    public final MutableStateHolder stateFlow;
    public final ReadOnlyState stateFlowReadOnly;

    /**
     * adUnitId is not stored; every loader starts in None.
     */
    public AdLoader2(String adUnitId) {
        this.stateFlow = StateFlows.of(AdState.None);
        this.stateFlowReadOnly = new ReadOnlyState(this.stateFlow);
    }

    public final Object getLoadedAd() {
        return this.loadedAd;
    }

    /**
     * loadedTime is left as is and is read again only once the state is back to Ready.
     */
    public void reset() {
        this.loadedAd = null;
        this.stateFlow.setValue(AdState.None);
    }

    public final boolean shouldLoad() {
        ReadOnlyState state = this.stateFlowReadOnly;
        Log.i("ads_", "ShouldLoad = " + state.getValue());
        // The cases follow AdState's order: None, Loading, Ready, Failure, Shown. Reordering the
        // enum changes the result.
        switch (((AdState) state.getValue()).ordinal()) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                // A ready ad is reloaded once it is older than four days
                long loadedTime = System.currentTimeMillis() - this.loadedTime;
                // 345600000 ms = 4 × 24 × 3600 × 1000.
                return loadedTime > 345600000L;
            case 3:
            case 4:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static Object loadSuspending(final NativeAdUnit adUnit, final Context context, final long timeoutMs, final int retryCount, final Continuation2 continuation) {
        // The listener argument is always null here.
        return adUnit.loadAd(context, timeoutMs, retryCount, null, continuation);
    }
}
