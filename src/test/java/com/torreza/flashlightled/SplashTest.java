/*
 * Robolectric tests of the app's start. AppHost.launch brings up SplashActivity, and
 * waitForNextScreen waits up to the given milliseconds for the intent it starts next. Three tests
 * vary the conditions (a served ad, a forced ad-load error, no network), and each must still reach
 * LanguageActivity. Two more drive SplashActivity.onCreate directly to step the rating counter,
 * and call the GDPR purpose checks with short consent strings.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.adjust.sdk.Adjust;
import com.fenvano.ads.openapp.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.torreza.flashlightled.ui.language.LanguageActivity;
import com.torreza.flashlightled.ui.splash.SplashActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ForegroundTracker;
import app.io.AppPrefs;
import consent.GdprConsent;

/** The application starts, the splash runs its consent and ad flow and opens the language screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @After
    public void resetAds() {
        // MobileAds.loadError is static and AdLoader.loadAd reads it, so it is cleared after each
        // test to let later ads load.
        MobileAds.loadError = null;
    }

    @Test
    public void startShowsSplashAdThenOpensLanguage() throws Exception {
        // These three hold before any activity starts: the splash is excluded from app-open ads,
        // the pool exists, and an install time above the default -1 is stored.
        assertTrue(AppOpenManager.excludedClasses.contains(SplashActivity.class));
        assertNotNull(AppOpenManager.appOpenPool);
        assertTrue(AppPrefs.preferences.getLong("install_at", -1L) > 0);

        assertTrue(AppHost.launch() instanceof SplashActivity);
        Intent next = AppHost.waitForNextScreen(10000);
        assertNotNull("splash never moved on", next);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags, so the language screen starts a fresh task with the splash gone
        // from it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertEquals("1", Adjust.thirdPartySharing.granularOptions.get("google_dma").get("ad_user_data"));
        assertTrue(ForegroundTracker.inForeground);
    }

    @Test
    public void failedSplashAdStillOpensLanguage() throws Exception {
        // AdLoader.loadAd takes this error when it is called and reports it to onAdFailedToLoad
        // instead of delivering a NativeAd.
        MobileAds.loadError = new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null);
        AppHost.launch();
        Intent next = AppHost.waitForNextScreen(10000);
        assertNotNull("splash never moved on", next);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutConnectionSplashStillOpensLanguage() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network reads as no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        AppHost.launch();
        Intent next = AppHost.waitForNextScreen(10000);
        assertNotNull("splash never moved on", next);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void ratingCounterStepsOnEachSplash() {
        // AppPrefs keeps the first application's store for the process, so earlier tests' writes stay.
        AppPrefs.preferences.edit().putBoolean("done_rating_flow", false).apply();
        // Pairs of stored and expected counter: 0 and above gain one (3 to 4, 0 to 1), -1 becomes
        // 1, and -10 is left as it is.
        int[][] cases = {{3, 4}, {0, 1}, {-10, -10}, {-1, 1}};
        for (int[] c : cases) {
            AppPrefs.setRatingCounter(c[0]);
            // Only create is run, so the counter step must happen in onCreate.
            Robolectric.buildActivity(SplashActivity.class).create();
            assertEquals("from " + c[0], c[1], AppPrefs.ratingCounter());
        }
        AppPrefs.preferences.edit().putBoolean("done_rating_flow", true).apply();
        // Once the rating flow is marked done, even -1 is no longer stepped.
        AppPrefs.setRatingCounter(-1);
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(-1, AppPrefs.ratingCounter());
    }

    @Test
    public void consentPurposeChecks() {
        List<Integer> purposes = Arrays.asList(1, 3, 4);
        // Purpose n is read at character n: "1011" has 1 at position 3 and 0 at position 2, and
        // "1" is too short to hold purpose 3.
        assertTrue(GdprConsent.Companion.hasConsentFor("1011", 3));
        assertFalse(GdprConsent.Companion.hasConsentFor("1011", 2));
        assertFalse(GdprConsent.Companion.hasConsentFor("1", 3));
        // Purposes 1, 3 and 4 are all 1 in "1011", yet the result follows the last argument alone.
        assertTrue(GdprConsent.Companion.hasConsentForAll("1011", purposes, true));
        assertFalse(GdprConsent.Companion.hasConsentForAll("1011", purposes, false));
        // purpose 2 by consent, purpose 7 by legitimate interest only
        assertTrue(GdprConsent.Companion.hasConsentOrLegitimateInterestForAll("01", "0000001", true, Arrays.asList(2, 7), true));
        // The same inputs with only the last argument false give false.
        assertFalse(GdprConsent.Companion.hasConsentOrLegitimateInterestForAll("01", "0000001", true, Arrays.asList(2, 7), false));
    }
}
