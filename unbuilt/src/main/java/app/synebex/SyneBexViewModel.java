package app.synebex;

import androidx.lifecycle.d0_2;

import app.viewmodel.BaseViewModel;

public final class SyneBexViewModel extends BaseViewModel {
    public final d0_2 flashState = new d0_2(Boolean.FALSE);
    /**
     * The same object as flashState.
     */
    public final d0_2 flashStateLive = flashState;

    /**
     * Flips the flash state. The value starts as FALSE and only booleans are written, so it is not
     * null here.
     */
    public final void toggleFlash() {
        d0_2 liveData = this.flashState;
        Object d = liveData.d();
        ze.c_2.Q(d);
        liveData.h(!(Boolean) d);
    }
}
