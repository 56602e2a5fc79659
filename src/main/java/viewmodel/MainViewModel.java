/*
 * Each mode's state starts as FALSE rather than unset, so an observer attached before any flip is
 * called at once with off.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

/**
 * Light pro's three modes, each on or off; ModeClickListener flips them.
 */
public final class MainViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> flashState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> djState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> sosState = new MutableLiveData<>(Boolean.FALSE);
}
