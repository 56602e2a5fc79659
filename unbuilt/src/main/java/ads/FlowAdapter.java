/*
 * Turns one or several source flows into a single DataFlow whose collect chooses a path from mode.
 * Mode 0 hands the flow array, a StateCombiner over the coordinator and the receiver to
 * CoroutineUtils.combineFlows. Other modes wrap the receiver in a MappingCollector and collect the
 * one source.
 */
package ads;

import coroutinecontext.Continuation2;
import coroutines.CoroutineUtils;
import core.Unit;
import flow.DataFlow;
import flow.FlowReceiver;
import app.util.DispatchFunction;
import mapping.MappingCollector;
import mapping.ValueMapper;
import suspension.CoroutineSingletons;

/**
 * Mode 0 combines an array of flows with an AdLoadCoordinator. Any other mode maps one flow's
 * values through a ValueMapper.
 */
public final class FlowAdapter implements DataFlow {
    /**
     * Must be a DataFlow[] when mode is 0 and a DataFlow otherwise, since collect casts by mode.
     */
    public final Object sources;
    /**
     * Must match mode the same way: AdLoadCoordinator for 0, ValueMapper otherwise.
     */
    public final Object transform;
    public final int mode;

    public FlowAdapter(int mode, Object sources, Object transform) {
        this.mode = mode;
        this.sources = sources;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowReceiver collector, Continuation2 continuation) {
        Object s;
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        Object transform = this.transform;
        Object src = this.sources;
        switch (mode) {
            case 0:
                DataFlow[] flowArr = (DataFlow[]) src;
                // The same array feeds the DispatchFunction and serves as the flows being
                // combined.
                s = CoroutineUtils.combineFlows(continuation, new DispatchFunction(flowArr, 5), new StateCombiner(null, (AdLoadCoordinator) transform, 1), collector, flowArr);
                // A suspended marker must reach the caller unchanged; any finished result becomes
                // Unit.
                if (s != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    s = unit;
                }
                return s;
            default:
                // The caller's receiver sees each value only after the mapper inside
                // MappingCollector.
                Object result = ((DataFlow) src).collect(new MappingCollector(collector, (ValueMapper) transform, 0), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = unit;
                }
                return result;
        }
    }
}
