/*
 * Robolectric tests for the first-run path from onboarding through Welcome to the home screen, the
 * work done when home starts, and the rate prompt. Preferences are written through
 * AppSettings.preferences and AppPrefs before an activity is built, to choose which branch it
 * takes. Taps go through click, which resets the click-time check first. Asynchronous steps, such
 * as ads and dialog transactions, are waited out with AppHost.idle and AppHost.waitForNextScreen.
 * Each test builds its own activities and keeps no controllers.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torreza.flashlightled.services.CallService;
import com.torreza.flashlightled.ui.home.MainActivity;
import com.torreza.flashlightled.ui.onboard.OnBoardActivity;
import com.torreza.flashlightled.ui.onboard.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.AppSettings;
import app.io.AppPrefs;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ActivityOnboardBinding;
import app.ui.clicks.ClickUtils;

/** Onboarding and Welcome, the home screen, the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    /**
     * Looks the view up by id below root, then taps it. root can be a window's decor view or a
     * dialog fragment's view, so the same helper serves screens and dialogs.
     */
    private static void click(View root, int id) {
        ClickUtils.lastActionTime = 0;
        root.findViewById(id).performClick();
    }

    @Test
    public void onboardingPagesThenWelcomeAdThenHome() throws Exception {
        OnBoardActivity onboard = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        ActivityOnboardBinding binding = (ActivityOnboardBinding) onboard.getBinding();
        // Paging must happen only through the Next button, so user swiping on the pager is
        // expected to be off.
        assertFalse("swiping is off", binding.viewPager.isUserInputEnabled());
        // Three Next taps move the pager to pages 1, 2 and 3. After each tap, 300 ms are idled so
        // the page change settles before it is checked. On the last page the Start button must be
        // visible.
        for (int page = 1; page < 4; page++) {
            binding.nextButton.performClick();
            AppHost.idle(300);
            assertEquals(page, binding.viewPager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, binding.startButton.getVisibility());
        binding.startButton.performClick();
        // The default of true makes the check fail if Start never wrote the "is_first_open_app"
        // key.
        assertFalse(AppSettings.preferences.getBoolean("is_first_open_app", true));
        Intent welcome = shadowOf(onboard).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        // AppHost.start turns the recorded intent into a running WelcomeActivity. The 1000 ms idle
        // gives the welcome ad time to load before Start is tapped.
        WelcomeActivity activity = (WelcomeActivity) AppHost.start(welcome);
        AppHost.idle(1000);
        click(activity.getWindow().getDecorView(), R.id.btnStart);
        // Start shows the welcome ad first. Home is started only after the ad closes, so the test
        // waits up to 5 s for the next screen; a null result means that never happened.
        Intent home = AppHost.waitForNextScreen(5000);
        assertNotNull("the welcome ad never closed", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so that home replaces the whole back
        // stack rather than sitting on top of Welcome.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void welcomeWithoutAdOpensHomeAtOnce() {
        // With the "inters_welcome" flag off there is no ad, so home must be started within the
        // same tap and no idling is needed.
        AppSettings.preferences.edit().putBoolean("inters_welcome", false).apply();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(activity.getWindow().getDecorView(), R.id.btnStart);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void homeShowsTilesAdAndRunsCallServiceAsSet() throws Exception {
        // With incoming-call handling on, building home must ask for the notification permission
        // and start CallService. A second home built with the setting off must stop CallService.
        AppSettings.setIncomingCall(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding binding = (ActivityMainBinding) home.getBinding();
        assertNotNull(binding.layoutCompass);
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CallService.class.getName(), service.getComponent().getClassName());
        // Home's native ad loads asynchronously; 2 s of idling is given before its view must be
        // visible.
        AppHost.idle(2000);
        assertEquals(View.VISIBLE, ((NativeAdView) home.findViewById(R.id.native_ad_view)).getVisibility());

        AppSettings.setIncomingCall(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(CallService.class.getName(), stopped.getComponent().getClassName());
    }

    /**
     * Idles 300 ms so a pending fragment transaction is committed, then returns the fragment shown
     * under tag, or null if none is.
     */
    private static DialogFragment shownDialog(MainActivity home, String tag) throws Exception {
        AppHost.idle(300);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void ratePromptOnThirdVisitOnly() throws Exception {
        // The count starts at 1, and each resume counts as a visit. setup's resume makes it 2 with
        // no prompt. pause then resume makes it 3, and the prompt must show. A further resume
        // makes it 4, and no prompt may show.
        AppSettings.preferences.edit().putInt("count_home_activate", 1).apply();
        AppPrefs.setRatingCounter(0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shownDialog(controller.get(), "RateNowDialog"));
        controller.pause().resume();
        assertNotNull("third visit", shownDialog(controller.get(), "RateNowDialog"));
        // Showing the prompt at the third visit must set the rating counter to -1.
        assertEquals(-1, AppPrefs.ratingCounter());
        shownDialog(controller.get(), "RateNowDialog").dismiss();
        controller.pause().resume();
        assertNull("fourth visit", shownDialog(controller.get(), "RateNowDialog"));

        // A rating counter of 4 is a separate trigger: the next resume shows the prompt again and
        // sets the counter to -10.
        AppPrefs.setRatingCounter(4);
        controller.pause().resume();
        assertNotNull("rate stage 4", shownDialog(controller.get(), "RateNowDialog"));
        assertEquals(-10, AppPrefs.ratingCounter());
    }

    @Test
    public void rateButtonsLeadToFeedbackOrStore() throws Exception {
        // Each flow resets the count to 2, because the resume in the previous flow advanced it.
        // With 2, the first resume is the third visit and shows the prompt.
        AppSettings.preferences.edit().putInt("count_home_activate", 2).apply();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(shownDialog(home, "RateNowDialog").requireView(), R.id.not_really_button);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AppSettings.preferences.edit().putInt("count_home_activate", 2).apply();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(shownDialog(home, "RateNowDialog").requireView(), R.id.good_button);
        View rating = shownDialog(home, "RatingUsDialog").requireView();
        // A 3-star rating leads to feedback, like "not really". A 5-star rating opens the store
        // and sets "done_rating_flow".
        click(rating, R.id.img_star3);
        click(rating, R.id.rating_button);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AppSettings.preferences.edit().putInt("count_home_activate", 2).apply();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(shownDialog(home, "RateNowDialog").requireView(), R.id.good_button);
        rating = shownDialog(home, "RatingUsDialog").requireView();
        click(rating, R.id.img_star5);
        click(rating, R.id.rating_button);
        // The store intent is read from the application's queue rather than the activity's.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.torreza.flashlightled", store.getDataString());
        assertTrue(AppPrefs.preferences.getBoolean("done_rating_flow", false));
    }
}
