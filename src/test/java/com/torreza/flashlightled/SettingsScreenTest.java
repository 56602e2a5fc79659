/*
 * Robolectric tests of SettingsActivity on a fixed 360x640 dp xhdpi screen, with views read
 * through its SettingsBinding. The first test stores four booleans before the activity starts. It
 * then checks that each switch shows its stored value and that one click writes the opposite value
 * back. The second test taps each row through click and checks where the returned intent points;
 * the rating row shows a dialog fragment instead.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torreza.flashlightled.ui.language.LanguageActivity;
import com.torreza.flashlightled.ui.settings.SettingsActivity;
import com.torreza.flashlightled.ui.web_view.WebViewActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.AppSettings;
import app.ratedialog.RatingDialog;
import app.ui.clicks.ClickUtils;
import databinding.SettingsBinding;

/** The other version's settings: four stored switches, five rows, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsScreenTest {
    @After
    public void clearRemoteFlags() {
        // Runs after every test, so remote-config defaults set during one test don't stay in the
        // shared instance for the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    private static SettingsActivity start() {
        return (SettingsActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    private static Intent click(SettingsActivity activity, View row) {
        // Cleared before every click, as all click helpers here do, so a time kept from an earlier
        // click has no effect on this one.
        ClickUtils.lastActionTime = 0;
        row.performClick();
        // Drains the work the click posted to the main looper, such as a started activity or a
        // shown fragment, before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next queued started intent off the shadow, or null when the tap started
        // nothing, so each call sees only its own row's intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void switchesShowAndStoreTheirValues() throws Exception {
        AppSettings.preferences.edit().putBoolean("auto_flash_on", false).putBoolean("short_cut_on", true)
                .putBoolean("flash_on_when_close_app", false).putBoolean("sound", true).apply();
        SettingsActivity activity = start();
        SettingsBinding b = (SettingsBinding) activity.getBinding();
        AppHost.screenshot(activity, "SettingsActivity");
        SwitchCompat[] switches = {b.switchAutoOn, b.switchShortcut, b.switchStayOnAppClose, b.switchSound};
        String[] keys = {"auto_flash_on", "short_cut_on", "flash_on_when_close_app", "sound"};
        boolean[] shown = {false, true, false, true};
        for (int i = 0; i < switches.length; i++) {
            assertEquals(keys[i], shown[i], switches[i].isChecked());
            switches[i].performClick();
            // The default passed is the old value, so this passes only if the click really stored
            // the flipped value.
            assertEquals(keys[i], !shown[i], AppSettings.preferences.getBoolean(keys[i], shown[i]));
        }
        // Both of these keys started false and were clicked once, so each getter must now read
        // true.
        assertTrue(AppSettings.isAutoFlashOn());
        assertTrue(AppSettings.isFlashKeptOnExit());
    }

    @Test
    public void rowsOpenWhatTheyNameAndBackLeaves() throws Exception {
        SettingsActivity activity = start();
        SettingsBinding b = (SettingsBinding) activity.getBinding();

        Intent language = click(activity, b.language);
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        assertTrue("opens in its from-settings form", ((LanguageActivity) AppHost.start(language)).fromSettings);

        // The rating row starts no activity; it adds a RatingDialog under the tag checked next.
        assertEquals(null, click(activity, b.rate));
        assertTrue("the stars dialog", activity.getSupportFragmentManager().findFragmentByTag("RatingUsDialog") instanceof RatingDialog);

        assertEquals(FeedbackActivity.class.getName(), click(activity, b.feedBack).getComponent().getClassName());

        Intent chooser = click(activity, b.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.torreza.flashlightled", send.getStringExtra(Intent.EXTRA_TEXT));

        Intent policy = click(activity, b.privacyPolicy);
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("Privacy policy", policy.getStringExtra("title"));
        assertEquals("https://policy.example/privacy", policy.getStringExtra("url"));

        b.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
