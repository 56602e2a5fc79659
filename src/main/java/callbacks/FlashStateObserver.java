/*
 * Keeps two views of the main screen in step with one observed Boolean, so the power image and the
 * seek bar never disagree.
 */
package callbacks;

import androidx.lifecycle.Observer;

import com.torreza.flashlightled.R;
import com.torreza.flashlightled.ui.main.MainActivity;

/** The main screen's flashState (kind 9): the power image and the seek bar show on or off. */
public final class FlashStateObserver implements Observer<Boolean> {
    private final MainActivity activity;
    private final int kind;

    public FlashStateObserver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean on) {
        // The Boolean is unboxed here, so the observed value must never be null.
        activity.getBinding().imgStart.setImageResource(on ? R.drawable.img_on : R.drawable.img_off);
        activity.getBinding().sbFlash.setFlashOn(on);
    }
}
