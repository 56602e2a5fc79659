/*
 * Passes each brightness level it observes straight to the screen light activity's setBrightness,
 * keeping no state beyond the activity.
 */
package observers;

import androidx.lifecycle.Observer;

import com.torreza.flashlightled.ui.screen_light.ScreenLightActivity;

/** The screen light's brightnessState (kind 11): the window takes the level. */
public final class BrightnessChangeObserver implements Observer<Float> {
    private final ScreenLightActivity activity;
    private final int kind;

    public BrightnessChangeObserver(ScreenLightActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Float level) {
        activity.setBrightness(level);
    }
}
