/*
 * Passes each colour it observes straight to the screen light activity's setColor, keeping no
 * state beyond the activity.
 */
package observers;

import androidx.lifecycle.Observer;

import com.torreza.flashlightled.ui.screen_light.ScreenLightActivity;

/** The screen light's colorState (kind 9): the screen and its status bar take the colour. */
public final class ColorChangeObserver implements Observer<Integer> {
    private final ScreenLightActivity activity;
    private final int kind;

    public ColorChangeObserver(ScreenLightActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer color) {
        activity.setColor(color);
    }
}
