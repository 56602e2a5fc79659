package app.onboard2

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.onboard.OnBoardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.onBoardSecondCoroutine(owner : OnBoardActivity) {
    // nativeObPool23 goes with OnBoardAdLoadC, not B; the second argument is null.
    AdUnits.nativeObPool23.aggregateState.collectLatest(OnBoardAdLoadC(owner, null) as suspend (Any?) -> Unit)
}
