/*
 * Finishes the activity it was made with on any click, whatever view was clicked, so one class
 * serves every close button.
 */
package click;

import android.app.Activity;
import android.view.View;

/** A screen's back button (kind 2, the other version's settings): the screen closes. */
public final class ActivityClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
