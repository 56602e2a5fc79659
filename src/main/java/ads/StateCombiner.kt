/*
 * A suspend function object that, for a list of loaders, emits a new AdState whenever any loader's
 * state changes. Each value comes from AdLoadCoordinator.combineStates over all current states in
 * list order.
 */
package ads

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/** AdLoadCoordinator's transform: emits the combined state of the current loaders' states. */
class StateCombiner(unused: Any?, val coordinator: AdLoadCoordinator, val kind: Int) :
    suspend (FlowCollector<AdState>, List<AdUnitLoader>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AdState>, loaders: List<AdUnitLoader>) {
        // StateFlows never complete, so emitAll keeps collecting until the caller is cancelled.
        collector.emitAll(combine(loaders.map { it.stateFlowReadOnly }) {
            AdLoadCoordinator.combineStates(it.toList())
        })
    }
}
