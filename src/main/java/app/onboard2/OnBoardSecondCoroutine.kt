package app.onboard2

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.onboard.OnBoardActivity
import kotlinx.coroutines.CoroutineScope as b0_2
import kotlinx.coroutines.flow.collectLatest

suspend fun b0_2.onBoardSecondCoroutine(owner : OnBoardActivity) {
    // nativeObPool23 goes with OnBoardAdLoadC, not B; the second argument is null.
    AdUnits.nativeObPool23.aggregateState.collectLatest(OnBoardAdLoadC(owner, null) as suspend (Any?) -> Unit)
}
