/*
 * Prepares process-wide state when the app starts. It points the static preference holders at
 * their SharedPreferences files and stamps install time, application id, language and colour
 * values. It then brings up Firebase Analytics, Crashlytics and Remote Config, Adjust attribution
 * and the app-open ad manager. copyFirebaseIdsToPrefs writes to AppSettings.preferences, so it has
 * to run after onCreate assigns that field, which onCreate does before calling it.
 */
package com.torreza.flashlightled;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import pool.AppOpenAdPool;

import java.util.Arrays;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.fenvano.ads.openapp.AppOpenManager;
import com.torreza.flashlightled.ui.language.LanguageActivity;
import com.torreza.flashlightled.ui.onboard.OnBoardActivity;
import com.torreza.flashlightled.ui.splash.SplashActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.config.NoOpAdListener;

import app.core.AppSettings;
import app.core.ForegroundTracker;

import java.util.ArrayList;

import listeners.TaskCompleteListener;

import appopen.AppOpenAdUnit;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;


import app.io.AppPrefs;


import util.FenvanoPrefs;
import analytics.AppAnalytics;

public final class FlashObmeFenApplication extends Application {
    /**
     * Copies the measurement SDK's app instance id and session id from its prefs file into
     * AppSettings.preferences, under fib_app_instance_id and fib_session_id. When the measurement
     * file has no entries yet, the stored copies are an empty string and -1.
     */
    public final void copyFirebaseIdsToPrefs() {
        SharedPreferences prefs = getSharedPreferences("com.google.android.gms.measurement.prefs", MODE_PRIVATE);
        String appInstanceID = "";
        String storedAppInstanceID = prefs.getString("app_instance_id", "");
        // A null read falls back to the empty string, so fib_app_instance_id is never written as
        // null.
        if (storedAppInstanceID != null) {
            appInstanceID = storedAppInstanceID;
        }
        long sessionID = prefs.getLong("session_id", -1L);
        SharedPreferences.Editor editor = AppSettings.preferences.edit();
        editor.putString("fib_app_instance_id", appInstanceID);
        editor.apply();
        SharedPreferences.Editor sessionEditor = AppSettings.preferences.edit();
        sessionEditor.putLong("fib_session_id", sessionID);
        sessionEditor.apply();
    }

    @Override
    public final void onCreate() {
        // Assigned first because the colour setting, copyFirebaseIdsToPrefs and the ad setup below
        // all use AppSettings.preferences.
        AppSettings.preferences = this.getSharedPreferences("Flashlight", MODE_PRIVATE);
        // Skipped when AppPrefs.preferences is already set in this process, so the install_at
        // check only happens on the first pass.
        if (AppPrefs.preferences == null) {
            SharedPreferences basePreferences = this.getSharedPreferences("fenvano_base", MODE_PRIVATE);
            AppPrefs.preferences = basePreferences;
            // Record the first launch time only once
            if (basePreferences.getLong("install_at", ((Number) AppPrefs.installAt.defaultValue).longValue()) < 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor installEditor = AppPrefs.preferences.edit();
                installEditor.putLong("install_at", currentTimeMillis);
                installEditor.apply();
            }
        }
        // application_id and lang are rewritten on every start, so they always reflect the current
        // package and language setting.
        SharedPreferences.Editor appIdEditor = AppPrefs.preferences.edit();
        appIdEditor.putString("application_id", "com.torreza.flashlightled");
        appIdEditor.apply();
        String language = AppSettings.getLanguage();
        SharedPreferences.Editor languageEditor = AppPrefs.preferences.edit();
        languageEditor.putString("lang", language);
        languageEditor.apply();
        FenvanoPrefs.preferences = this.getSharedPreferences("FenvanoApp", MODE_PRIVATE);
        // color_palette is reset to color_picker_bg_1 on every start, overwriting any earlier
        // value under that key.
        int color = this.getColor(R.color.color_picker_bg_1);
        SharedPreferences.Editor paletteEditor = AppSettings.preferences.edit();
        paletteEditor.putInt("color_palette", color);
        paletteEditor.apply();
        AppSettings.setTextColorPalette(this.getColor(R.color.color_picker_1));

        FirebaseApp.initializeApp(this);
        AppAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Khởi tạo FirebaseCrashlytics và gán cho biến tĩnh 'j'
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        // If the Crashlytics component is absent, startup stops here, before the ids are copied or
        // any later setup runs.
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        } else {
            AppAnalytics.crashlytics = crashlytics;
        }
        copyFirebaseIdsToPrefs();

        super.onCreate();

        try {
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Default settings are applied, and the returned task is not awaited before the fetch
            // starts.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            Log.i("@@@SplashActivity-RC", "start fetchAndActivate");
            Task fetchTask = firebaseRemoteConfig.fetchAndActivate();

            // The fetch result goes to TaskCompleteListener with argument 0; FCMService uses the
            // same class with argument 1.
            fetchTask.addOnCompleteListener(new TaskCompleteListener(this, 0));

        } catch (Exception e) {
            // A failure while setting up Remote Config is only printed, and Adjust and ad setup
            // still run.
            e.printStackTrace();
        }

        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.enableCostDataInAttribution();
        config.enableSendingInBackground();

        Adjust.initSdk(config);

        AppOpenManager appOpenManager = AppOpenManager.INSTANCE;
        // Whether app-open ads are on comes from the open_app_ads preference, or from the default
        // held by AppSettings.openAppAds when the key is absent; the flag is handed to the ad pool
        // below.
        boolean openAppAds = AppSettings.preferences.getBoolean("open_app_ads", (Boolean) AppSettings.openAppAds.defaultValue);
        NoOpAdListener adCallback = new NoOpAdListener();
        Class[] excludedScreens = {SplashActivity.class, OnBoardActivity.class, LanguageActivity.class};
        AppOpenAdUnit adUnit = new AppOpenAdUnit();
        AppOpenManager.adCallback = adCallback;
        // App open ads are not shown over these activities
        ArrayList excludedActivities = AppOpenManager.excludedClasses;
        excludedActivities.addAll(Arrays.asList(excludedScreens));
        // The ad SDK's own AdActivity is added too, so an app-open ad does not appear over another
        // ad's screen.
        excludedActivities.add(AdActivity.class);
        AppOpenManager.appOpenPool = new AppOpenAdPool(new AppOpenAdUnit[]{adUnit}, openAppAds);

        // The manager is registered for both process-level lifecycle events and per-activity
        // callbacks, while ForegroundTracker gets activity callbacks only.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
        this.registerActivityLifecycleCallbacks(appOpenManager);
        this.registerActivityLifecycleCallbacks(ForegroundTracker.INSTANCE);
    }
}
