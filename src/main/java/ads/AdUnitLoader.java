/*
 * Base state of an ad unit: the loaded ad object, when it loaded, and a state flow that other code
 * watches. reset drops the ad and returns to None, and shouldLoad decides from the state whether a
 * new load is due. stateFlowReadOnly is the same flow without setters, which StateCombiner
 * combines across loaders.
 */
package ads;

import android.content.Context;
import android.util.Log;

import app.ads4.NativeAdUnit;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AdUnitLoader {
    /**
     * Untyped; readers cast it, as the fullscreen extensions do to NativeAd.
     */
    public Object loadedAd;
    /**
     * Epoch milliseconds, compared with currentTimeMillis in shouldLoad.
     */
    public long loadedTime;
    public final MutableStateFlow<AdState> stateFlow;
    public final StateFlow<AdState> stateFlowReadOnly;

    /**
     * adUnitId is not stored; every loader starts in None.
     */
    public AdUnitLoader(String adUnitId) {
        this.stateFlow = StateFlowKt.MutableStateFlow(AdState.None);
        this.stateFlowReadOnly = FlowKt.asStateFlow(this.stateFlow);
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
        StateFlow<AdState> state = this.stateFlowReadOnly;
        Log.i("ads_", "ShouldLoad = " + state.getValue());
        // The cases follow AdState's order: None, Loading, Ready, Failure, Shown. Reordering the
        // enum changes the result.
        switch (state.getValue().ordinal()) {
            case 0:
                return true;
            case 1:
                return false;
            // Loaded five days ago gives age 432000000 > 345600000, so true; one day ago gives
            // 86400000, so false.
            case 2:
                // A ready ad is reloaded once it is older than four days
                long age = System.currentTimeMillis() - this.loadedTime;
                // 345600000 ms = 4 × 24 × 3600 × 1000.
                return age > 345600000L;
            // Both a failed and a shown ad ask for a load right away.
            case 3:
            case 4:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Hands a Java caller's Continuation to the suspend loadAd and returns its result or the
     * suspension marker unchanged.
     */
    public static Object loadSuspending(final NativeAdUnit adUnit, final Context context, final long timeoutMs, final int retryCount, final Continuation continuation) {
        // The listener argument is always null here.
        return adUnit.loadAd(context, timeoutMs, retryCount, null, continuation);
    }
}
