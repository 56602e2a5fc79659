/*
 * Groups several ad unit loaders behind one coordinator and reduces their separate AdState values
 * to a single combined state. The loader list is wrapped in a MutableStateFlow, run through a
 * latest-only transform with StateCombiner, and shared as aggregateState, which starts from
 * computeAggregateState. getState instead recomputes from the loaders each time. Subclasses supply
 * loading and showing. loadWithDefaults fills in arguments from a bit mask before it delegates to
 * loadAd.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public abstract class AdLoadCoordinator {
    /** The native pools under their names (each AdHolder enters itself), for the full-screen ad screens. */
    public static final Map<String, AdLoadCoordinator> poolsByName = new HashMap<>();
    public final AdUnitLoader[] adLoaders;
    public final StateFlow aggregateState;
    public final CoroutineScope coroutineScope;
    public boolean enabled;

    public AdLoadCoordinator(AdUnitLoader[] adLoadList, boolean enabled, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(adLoadList, "adLoadList");
        Intrinsics.checkNotNullParameter(scope, "coroutineScope");
        this.adLoaders = adLoadList;
        this.enabled = enabled;
        this.coroutineScope = scope;
        final MutableStateFlow loaders = StateFlowKt.MutableStateFlow(ArraysKt.toList(adLoadList));
        final StateCombiner coord = new StateCombiner(null, this, 0);

        // Each new loader list cancels the StateCombiner run for the previous one. The shared
        // upstream stays active until 5 s after the last subscriber leaves, and the last value
        // never expires. adLoaders must already be assigned here, because the initial value is
        // computed from it, and an empty array makes that computation throw.
        this.aggregateState = FlowKt.stateIn(new ChannelFlowTransformLatest(
                        coord,
                        loaders,
                        EmptyCoroutineContext.INSTANCE,
                        Channel.BUFFERED,
                        BufferOverflow.SUSPEND),
                scope, SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), computeAggregateState());
    }

    /**
     * Takes each loader's current stateFlowReadOnly value in array order and folds the list with
     * combineStates.
     */
    public final AdState computeAggregateState() {
        List list = new ArrayList(this.adLoaders.length);
        for (AdUnitLoader adLoader : this.adLoaders) {
            list.add(adLoader.stateFlowReadOnly.getValue());
        }
        return combineStates(list);
    }

    // Folds the loader states into one; Loading and Ready end the fold at once
    public static AdState combineStates(List states) {
        // Because current starts as element 0, the first pass pairs it with itself. After that
        // pass, current can only be None, Failure or Shown, so the first Loading or Ready in list
        // order wins. Otherwise Shown beats Failure and Failure beats None, and any pair not
        // listed keeps current. Example: [Failure, None, Shown] goes Failure, Failure, Shown, and
        // [Shown, Failure, Ready] returns Ready. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        AdState current = (AdState) states.get(0);
        for (Object state : states) {
            Pair pair = new Pair(current, state);
            if (Intrinsics.areEqual(pair, new Pair(AdState.None, AdState.None))) {
                current = AdState.None;
            } else
            if (Intrinsics.areEqual(pair, new Pair(AdState.None, AdState.Failure)) ||
            Intrinsics.areEqual(pair, new Pair(AdState.Failure, AdState.Failure))) {
                current = AdState.Failure;
            } else
            if (Intrinsics.areEqual(pair, new Pair(AdState.None, AdState.Loading))
            || Intrinsics.areEqual(pair, new Pair(AdState.Failure, AdState.Loading))
            || Intrinsics.areEqual(pair, new Pair(AdState.Shown, AdState.Loading))
            || Intrinsics.areEqual(pair, new Pair(AdState.Loading, AdState.Loading))) {
                return AdState.Loading;
            } else
            if (Intrinsics.areEqual(pair, new Pair(AdState.None, AdState.Ready))
            || Intrinsics.areEqual(pair, new Pair(AdState.Failure, AdState.Ready))
            || Intrinsics.areEqual(pair, new Pair(AdState.Shown, AdState.Ready))
            || Intrinsics.areEqual(pair, new Pair(AdState.Ready, AdState.Ready))) {
                return AdState.Ready;
            } else
            if (Intrinsics.areEqual(pair, new Pair(AdState.None, AdState.Shown))
            || Intrinsics.areEqual(pair, new Pair(AdState.Failure, AdState.Shown))
            || Intrinsics.areEqual(pair, new Pair(AdState.Shown, AdState.Shown))) {
                current = AdState.Shown;
            }
        }
        return current;
    }

    /** The combined state of the loaders now. */
    public final AdState getState() {
        // Reads the loaders directly rather than aggregateState, so the answer is current even
        // while that flow has no subscribers.
        return computeAggregateState();
    }

    public final void releaseAll() {
        for (AdUnitLoader loader : this.adLoaders) {
            loader.reset();
        }
        // Every loader has been reset by this point, and System.gc() only asks the runtime to
        // collect.
        System.gc();
    }

    public abstract void loadAd(Context context, long timeoutMs, int retryCount, AdListener listener);

    /**
     * Bit 2 of mask sets timeoutMs to 30000, bit 4 sets retryCount to 3 and bit 8 sets listener to
     * null, and other bits are ignored. Example: mask 6 loads with a 30000 ms timeout and 3
     * retries but keeps the caller's listener.
     */
    public static void loadWithDefaults(AdLoadCoordinator coordinator, Context context, long timeoutMs, int retryCount, AdListener listener, int mask) {
        if ((mask & 2) != 0) {
            timeoutMs = 30000;
        }
        if ((mask & 4) != 0) {
            retryCount = 3;
        }
        if ((mask & 8) != 0) {
            listener = null;
        }
        coordinator.loadAd(context, timeoutMs, retryCount, listener);
    }

    public abstract AdUnitLoader showAd(Activity activity, boolean forceShow, AdListener listener);
}
