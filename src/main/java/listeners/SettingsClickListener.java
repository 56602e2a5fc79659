/*
 * Starts SettingsActivity from the main activity on every click, with no extras in the intent.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.torreza.flashlightled.ui.main.MainActivity;
import com.torreza.flashlightled.ui.settings.SettingsActivity;

/** The main screen's settings button (kind 1): opens the other version's settings. */
public final class SettingsClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final int kind;

    public SettingsClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The activity is both the intent's context and the caller of startActivity, so it must
        // still be alive when the click arrives.
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
