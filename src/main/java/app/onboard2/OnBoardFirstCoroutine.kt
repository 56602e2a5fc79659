/*
 * Collects nativeObPool's aggregate state into a NativeObPoolCollector for the given activity;
 * collectLatest cancels an unfinished handler when a newer state arrives.
 */
package app.onboard2

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.onboard.OnBoardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.onBoardFirstCoroutine(owner: OnBoardActivity) {
    AdUnits.nativeObPool.aggregateState.collectLatest(NativeObPoolCollector(owner, null) as suspend (Any?) -> Unit)

}
