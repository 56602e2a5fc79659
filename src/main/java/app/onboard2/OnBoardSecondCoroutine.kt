package app.onboard2

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.onboard.OnBoardActivity
import continuation.b0_2
import ze.h_2

suspend fun b0_2.onBoardSecondCoroutine(owner : OnBoardActivity) {
    // nativeObPool23 goes with OnBoardAdLoadC, not B; the second argument is null.
    h_2.h0(AdUnits.nativeObPool23.state, OnBoardAdLoadC(owner, null))
}
