/*
 * Tests for SettingActivity, opened from MainActivity's tile, and for the screens its rows open.
 * Each click's result is read with shadowOf(...).getNextStartedActivity(), and the target is
 * started with AppHost.start when its contents matter. Switch values live in
 * AppSettings.preferences and persist between activities within a test, so a second
 * SettingActivity reads what the first one wrote.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity;
import com.torreza.flashlightled.ui.home.MainActivity;
import com.torreza.flashlightled.ui.language.LanguageActivity;
import com.torreza.flashlightled.ui.setting.SettingActivity;
import com.torreza.flashlightled.ui.web_view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.core.AppSettings;
import app.language.model.LanguageItem;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.SettingBinding;
import app.ui.binding.WebViewBinding;
import app.ui.clicks.ClickUtils;
import web.PageWebViewClient;

/** The settings screen from home, the privacy policy web view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest {
    private static void click(View view) {
        // Zeroes the last action time so clicks in quick succession are each compared with zero,
        // not with one another.
        ClickUtils.lastActionTime = 0;
        view.performClick();
    }

    /**
     * Checks that the tile's intent targets SettingActivity, then starts that intent.
     */
    private static SettingActivity openFromHome() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.btnSetting));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return (SettingActivity) AppHost.start(next);
    }

    @Test
    public void homeTileOpensSettingsAndSwitchesKeepTheirValues() throws Exception {
        SettingActivity activity = openFromHome();
        AppHost.screenshot(activity, "settings");
        SettingBinding binding = (SettingBinding) activity.getBinding();
        // With nothing stored, both switches start checked.
        assertTrue("defaults on", binding.switchAutoOn.isChecked());
        assertTrue(binding.switchStayOnAppClose.isChecked());
        click(binding.switchAutoOn);
        // The default of true in getBoolean makes this pass only if false was actually stored.
        assertFalse(AppSettings.preferences.getBoolean("auto_flash_on", true));
        // contains() is false, so toggling one switch writes no other key.
        assertFalse("the other switch is untouched", AppSettings.preferences.contains("flash_on_when_close_app"));
        click(binding.switchStayOnAppClose);
        assertFalse(AppSettings.preferences.getBoolean("flash_on_when_close_app", true));

        // A new instance reads the stored false values back into both switches.
        binding = (SettingBinding) Robolectric.buildActivity(SettingActivity.class).setup().get().getBinding();
        assertFalse(binding.switchAutoOn.isChecked());
        assertFalse(binding.switchStayOnAppClose.isChecked());
        click(binding.switchAutoOn);
        // With a default of false, this passes only if the second toggle stored true.
        assertTrue(AppSettings.preferences.getBoolean("auto_flash_on", false));
    }

    @Test
    public void languageRowPicksALanguageAndHomeComesBackInIt() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(((SettingBinding) activity.getBinding()).btnLang);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("fromSetting", false));
        LanguageActivity language = (LanguageActivity) AppHost.start(next);
        RecyclerView list = ((ListScreenBinding) language.getBinding()).list;
        // Measures and lays the list out at 720 x 1280 so the RecyclerView creates view holders.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < language.dataList.size(); i++) {
            if (((LanguageItem) language.dataList.get(i)).code.equals("es")) {
                list.scrollToPosition(i);
                // After scrolling, a second layout binds row i so its holder can be found.
                list.layout(0, 0, 720, 1280);
                // Only the row whose code is "es" is clicked.
                click(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_select_lang));
            }
        }
        // The icon confirms the choice; the started MainActivity comes back with Spanish as its
        // first locale.
        click(((ListScreenBinding) language.getBinding()).icon);
        Intent home = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("es", AppHost.start(home).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void rateFeedbackAndShareRows() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingBinding binding = (SettingBinding) activity.getBinding();
        click(binding.btnRate);
        // Idles so the rating dialog's fragment is attached before the lookup by tag.
        AppHost.idle(300);
        assertNotNull("stars dialog", activity.getSupportFragmentManager().findFragmentByTag("RatingUsDialog"));

        click(binding.btnSendFeedback);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(binding.btnShare);
        // Share starts a chooser that wraps a plain-text ACTION_SEND, read back through
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.torreza.flashlightled", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backShowsTheBackAdThenLeaves() throws Exception {
        SettingActivity activity = openFromHome();
        // Idles 1000 ms after opening so the back ad can load before back is pressed.
        AppHost.idle(1000);
        click(((SettingBinding) activity.getBinding()).btnBack);
        // Back first shows the ad, so the screen is not finishing yet; after 500 ms of idle time
        // it is.
        assertFalse("waits for the ad", activity.isFinishing());
        AppHost.idle(500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyRowOpensTheWebViewWithTitleAndUp() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(((SettingBinding) settings.getBinding()).btnPolicy);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity activity = (WebViewActivity) AppHost.start(next);
        AppHost.screenshot(activity, "policy");
        WebViewBinding binding = (WebViewBinding) activity.getBinding();
        // Checks the loaded URL, JavaScript on, and PageWebViewClient as the client.
        assertEquals("https://privacy.example/policy", shadowOf(binding.webView).getLastLoadedUrl());
        assertTrue(binding.webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(binding.webView).getWebViewClient() instanceof PageWebViewClient);
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Privacy policy", bar.getTitle().toString());
        assertTrue(bar.isShowing());

        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        // The up arrow is the toolbar's ImageButton child, so each ImageButton found is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        assertTrue("up closes it", activity.isFinishing());

        // Started with no URL extra, the web view loads nothing.
        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("nothing loads without a url", null, shadowOf(((WebViewBinding) empty.getBinding()).webView).getLastLoadedUrl());
    }
}
