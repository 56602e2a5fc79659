package ads;

import android.app.Activity;
import android.content.Context;

import channelflow.TransformLatestFlow;
import channels.OverflowPolicy;
import collections.ArrayUtils;
import continuation.CoroutineScope;
import coroutinecontext.EmptyContext;

import java.util.ArrayList;
import java.util.List;

import flow.FlowDefaults;
import flow.MutableStateHolder;
import flow.ReadOnlyState;

import sharing.DraftHolder;
import stateflow.StateFlows;
import core.Coroutines;
import core.Intrinsics;
import core.Preference;

/**
 * Merges the states of all its ad loaders into one aggregate state.
 */
public abstract class AdLoadCoordinator {
    public final AdLoader2[] adLoaders;
    public final ReadOnlyState aggregateState;
    public final CoroutineScope coroutineScope;
    public boolean loadingInProgress;

    public AdLoadCoordinator(AdLoader2[] adLoadList, boolean isLoading, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(adLoadList, "adLoadList");
        Intrinsics.checkNotNullParameter(scope, "coroutineScope");
        this.adLoaders = adLoadList;
        this.loadingInProgress = isLoading;
        this.coroutineScope = scope;
        final MutableStateHolder loaders = StateFlows.of(ArrayUtils.toList(adLoadList));
        final StateCombiner coord = new StateCombiner(null, this, 0);

        int i2 = FlowDefaults.VALUE;
        // The starting value is computed at once from the loaders' current states.
        this.aggregateState = Coroutines.toStateFlow(new TransformLatestFlow(
                        coord,
                        loaders,
                        EmptyContext.INSTANCE,
                        -2,
                        OverflowPolicy.SUSPEND),
                scope, DraftHolder.whileSubscribed(5000L, 2), computeAggregateState());
    }

    /**
     * Needs at least one loader; with an empty array, combineStates fails on get(0).
     */
    public final AdState computeAggregateState() {
        List list = new ArrayList(this.adLoaders.length);
        for (AdLoader2 adLoader : this.adLoaders) {
            list.add((AdState) adLoader.stateFlowReadOnly.getValue());
        }
        return combineStates(list);
    }

    // Folds the loader states into one; Loading and Ready end the fold at once
    public static AdState combineStates(List states) {
        // The first state seeds the fold and is paired with itself, so a first loader that is
        // Loading or Ready decides at once. Otherwise Shown beats Failure beats None. Example:
        // [Failure, Shown, None] gives Shown, since (Shown, None) matches no rule.
        AdState current = (AdState) states.get(0);
        for (Object state : states) {
            Preference pair = new Preference(current, state);
            if (Intrinsics.areEqual(pair, new Preference(AdState.None, AdState.None))) {
                current = AdState.None;
            } else
            if (Intrinsics.areEqual(pair, new Preference(AdState.None, AdState.Failure)) ||
            Intrinsics.areEqual(pair, new Preference(AdState.Failure, AdState.Failure))) {
                current = AdState.Failure;
            } else
            if (Intrinsics.areEqual(pair, new Preference(AdState.None, AdState.Loading))
            || Intrinsics.areEqual(pair, new Preference(AdState.Failure, AdState.Loading))
            || Intrinsics.areEqual(pair, new Preference(AdState.Shown, AdState.Loading))
            || Intrinsics.areEqual(pair, new Preference(AdState.Loading, AdState.Loading))) {
                return AdState.Loading;
            } else
            if (Intrinsics.areEqual(pair, new Preference(AdState.None, AdState.Ready))
            || Intrinsics.areEqual(pair, new Preference(AdState.Failure, AdState.Ready))
            || Intrinsics.areEqual(pair, new Preference(AdState.Shown, AdState.Ready))
            || Intrinsics.areEqual(pair, new Preference(AdState.Ready, AdState.Ready))) {
                return AdState.Ready;
            } else
            if (Intrinsics.areEqual(pair, new Preference(AdState.None, AdState.Shown))
            || Intrinsics.areEqual(pair, new Preference(AdState.Failure, AdState.Shown))
            || Intrinsics.areEqual(pair, new Preference(AdState.Shown, AdState.Shown))) {
                current = AdState.Shown;
            }
        }
        return current;
    }

    public final void releaseAll() {
        for (AdLoader2 loader : this.adLoaders) {
            loader.reset();
        }
        // This only asks the runtime to collect; a collection is not guaranteed.
        System.gc();
    }

    public abstract void loadAd(Context context, long timeoutMs, int retryCount, AdListener listener);

    /**
     * Each set bit in mask replaces one argument: 2 sets a 30000 ms timeout, 4 sets 3 retries, 8
     * drops the listener. Example: mask 6 uses 30000 ms and 3 retries and keeps the given
     * listener.
     */
    public static void loadWithDefaults(AdLoadCoordinator coordinator, Context context, long timeoutMs, int retryCount, AdListener listener, int mask) {
        if ((mask & 2) != 0) {
            timeoutMs = 30000;
        }
        if ((mask & 4) != 0) {
            retryCount = 3;
        }
        if ((mask & 8) != 0) {
            listener = (AdListener)null;
        }
        coordinator.loadAd(context, timeoutMs, retryCount, listener);
    }

    public abstract AdLoader2 showAd(Activity activity, boolean forceShow, AdListener listener);
}
