package app.onboard2

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.onboard.OnBoardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.onBoardFirstCoroutine(owner: OnBoardActivity) {
    // nativeObPool state goes with OnBoardAdLoadA; the second argument is null.
    AdUnits.nativeObPool.aggregateState.collectLatest(OnBoardAdLoadA(owner, null) as suspend (Any?) -> Unit)

}
