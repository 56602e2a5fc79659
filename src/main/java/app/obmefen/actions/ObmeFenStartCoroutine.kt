/*
 * Feeds each aggregate state of the native ad pool into ObmeFenFlowCollector. collectLatest
 * cancels unfinished handling when a newer state arrives.
 */
package app.obmefen.actions

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.disco_light.ObmeFenActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun startObmeFenCoroutine(obmeFenActivity: ObmeFenActivity) {
    AdUnits.nativeDiscoHomePool.aggregateState.collectLatest(ObmeFenFlowCollector(obmeFenActivity))
}
