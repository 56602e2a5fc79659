package app.onboard2

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.onboard.OnBoardActivity
import continuation.b0_2
import ze.h_2

suspend fun b0_2.onBoardThirdCoroutine(owner : OnBoardActivity) {
    // nativeObPool2 goes with OnBoardAdLoadB, not C; the second argument is null.
    h_2.h0(AdUnits.nativeObPool2.state, OnBoardAdLoadB(owner, null))

}
