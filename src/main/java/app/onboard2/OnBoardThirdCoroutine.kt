package app.onboard2

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.onboard.OnBoardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.onBoardThirdCoroutine(owner : OnBoardActivity) {
    // nativeObPool2 goes with OnBoardAdLoadB, not C; the second argument is null.
    AdUnits.nativeObPool2.aggregateState.collectLatest(OnBoardAdLoadB(owner, null) as suspend (Any?) -> Unit)

}
