/*
 * Collects nativeObPool23's aggregate state into a NativeObPool23Collector for the given activity,
 * suspending until the flow ends or the calling coroutine is cancelled.
 */
package app.onboard2

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.onboard.OnBoardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.onBoardSecondCoroutine(owner : OnBoardActivity) {
    AdUnits.nativeObPool23.aggregateState.collectLatest(NativeObPool23Collector(owner, null) as suspend (Any?) -> Unit)
}
