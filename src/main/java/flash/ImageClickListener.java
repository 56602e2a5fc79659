/*
 * Flips the flashState held by the main activity's view model. It reads the current value and
 * writes its opposite, so each click turns on what was off and off what was on.
 */
package flash;

import android.view.View;

import com.torreza.flashlightled.ui.main.MainActivity;

/** The main screen's power image: switches the torch on or off. */
public final class ImageClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mainViewModel.flashState.setValue(!activity.mainViewModel.flashState.getValue());
    }
}
