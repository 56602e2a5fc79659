/*
 * Handles a click on one of three mode buttons by flipping a Boolean in the view model. It then
 * calls the activity's visuals update and the mode's handler with the new value, in that order, so
 * both see the state already written.
 */
package screens;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.torreza.flashlightled.ui.FlashLightActivity;

import viewmodel.MainViewModel;

/**
 * Light pro's mode buttons: kind 0 DJ, 1 SOS, any other flash. A click flips the mode's state in
 * the view model, then updates its visuals and hands the new state to its handler.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final FlashLightActivity activity;
    public final int kind;

    public ModeClickListener(FlashLightActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    private static Boolean toggle(MutableLiveData<Boolean> state) {
        // A null state counts as off, so the first click on a never-set mode turns it on: null
        // gives true, and true gives false.
        Boolean isOn = !Boolean.TRUE.equals(state.getValue());
        state.setValue(isOn);
        return isOn;
    }

    @Override
    public final void onClick(View view) {
        MainViewModel viewModel = activity.mainViewModel;
        switch (kind) {
            case 0: {
                Boolean isOn = toggle(viewModel.djState);
                activity.updateDjVisuals(isOn);
                activity.onDjToggled(isOn);
                return;
            }
            case 1: {
                Boolean isOn = toggle(viewModel.sosState);
                activity.updateSosVisuals(isOn);
                // The SOS button's handler is onStrobeToggled.
                activity.onStrobeToggled(isOn);
                return;
            }
            default: {
                Boolean isOn = toggle(viewModel.flashState);
                activity.updateFlashVisuals(isOn);
                activity.onFlashToggled(isOn);
            }
        }
    }
}
