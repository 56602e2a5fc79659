package ui.fluid

import androidx.compose.ui.platform.o_2
import app.ads6.AdUnits

class FluidsFlowCollector constructor(private val activity:FluidsActivity){
    /**
     * Suspends until the pool's flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectFluids(){
        AdUnits.nativeFluidListPool.flow.collect(o_2(activity, 2))
    }
}
