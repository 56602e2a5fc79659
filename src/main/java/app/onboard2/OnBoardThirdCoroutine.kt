/*
 * Collects nativeObPool2's aggregate state into a NativeObPool2Collector for the given activity; a
 * newer state cancels the handler still working on the previous one.
 */
package app.onboard2

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.onboard.OnBoardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.onBoardThirdCoroutine(owner : OnBoardActivity) {
    AdUnits.nativeObPool2.aggregateState.collectLatest(NativeObPool2Collector(owner, null) as suspend (Any?) -> Unit)

}
