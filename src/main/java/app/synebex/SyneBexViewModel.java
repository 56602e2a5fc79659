/*
 * Holds one boolean LiveData, starting as false, under three field names.
 */
package app.synebex;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SyneBexViewModel extends BaseViewModel {
    public final MutableLiveData flashState = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData flashStateLive = flashState;
    /**
     * The same object as flashState: the incoming-call state the screen shows.
     */
    public final MutableLiveData incomingCallState = flashState;

    /**
     * Negates the current value. It throws if that value is null, which the false start value
     * prevents unless something sets null later.
     */
    public final void toggleFlash() {
        MutableLiveData liveData = this.flashState;
        Object d = liveData.getValue();
        Intrinsics.checkNotNull(d);
        liveData.setValue(!(Boolean) d);
    }
}
