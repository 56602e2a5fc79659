/*
 * Boots the process-wide services once in onCreate. It points the shared AppConfig at a private
 * preferences file, applies the saved light or dark theme, starts Firebase and hands analytics and
 * crash reporting to the Analytics holder, then configures the ad units and the app-open ad
 * manager. As activities start, it records the latest one for the ad code, and it publishes itself
 * through a weak reference that Companion.getInstance returns. onCreate must finish before
 * getInstance, loadAd or anything reading AppConfig.preferences runs, because those fields start
 * unset.
 */
package com.torreza.flashlightled;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;

import adunits.BannerAdUnitIds;
import adunits.InterstitialAdUnitIds;
import adunits.NativeAdUnitIds;
import adunits.RewardedAdUnitIds;

import analytics.AnalyticsFactory;

import com.torreza.flashlightled.ads.AppOpenAdManager;
import com.torreza.flashlightled.ui.splash.SplashActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import config.AppConfig;

import tracking.Analytics;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FlashlightApplication extends Application
    implements Application.ActivityLifecycleCallbacks {

    public static final Companion Companion = new Companion();

    /**
     * Weak, so this static field does not by itself hold the Application. It stays null until the
     * end of onCreate, and getInstance treats that as an error.
     */
    public static WeakReference<FlashlightApplication> instance;

    /**
     * Holds the last activity started while no app-open ad was showing; it stays null until the
     * first onActivityStarted.
     */
    public Activity currentActivity;

    public void onCreate() {
        super.onCreate();
        // Registering here covers every activity, since Application.onCreate runs before any of
        // them is created.
        registerActivityLifecycleCallbacks(this);

        AppConfig appConfig = AppConfig.INSTANCE;
        SharedPreferences sharedPreferences = this.getSharedPreferences("Flashlight", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(NAME, MODE)");
        // Every later read of AppConfig.preferences depends on this assignment; the null check
        // just below throws if it were missing.
        AppConfig.preferences = sharedPreferences;

        boolean isDarkMode = sharedPreferences.getBoolean("is_dark_mode", false);
        SharedPreferences preferences = AppConfig.preferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // Writing the value back stores the default false when the key was absent, so the key
        // exists from the first launch on.
        editor.putBoolean("is_dark_mode", isDarkMode);
        editor.apply();
        int nightMode;
        if (isDarkMode) {
            nightMode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        }

        // Set before any activity is created, so the first screen already uses the chosen theme.
        AppCompatDelegate.setDefaultNightMode(nightMode);

        FirebaseApp.initializeApp(this);
        Analytics.firebaseAnalytics = AnalyticsFactory.create();
        // Crashlytics is fetched from the default FirebaseApp, so initializeApp above must come
        // first; a missing component stops startup with the given message.
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        Analytics.crashlytics = crashlytics;
        FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
        // The null check lets startup continue when no analytics object was created; only the user
        // property is skipped then.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty("environment", "Production");
        }

        NativeAdUnitIds.adUnitId = "YOUR_AD_UNIT_ID_1";
        InterstitialAdUnitIds.adUnitId = "YOUR_AD_UNIT_ID_2";
        BannerAdUnitIds.adUnitId = "YOUR_AD_UNIT_ID_3";
        RewardedAdUnitIds.adUnitId = "YOUR_AD_UNIT_ID_4";
        // The manager's static fields are set before any ad load, since loadAd throws when
        // adUnitId is still unset.
        AppOpenAdManager manager = AppOpenAdManager.instance;
        Objects.requireNonNull(manager);
        AppOpenAdManager.adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
        ProcessLifecycleOwner.get().getLifecycle().addObserver(manager);
        AppOpenAdManager.application = this;
        AppOpenAdManager.excludedActivities.add(SplashActivity.class);
        // Reacts to the whole app moving to the foreground or background
        ProcessLifecycleOwner.get()
            .getLifecycle()
            .addObserver(new AppLifecycleObserver(this));
        appConfig.setDelay(100.0F);
        // Assigned last, so getInstance only succeeds once all the setup above has run.
        instance = new WeakReference<>(this);
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // While an app-open ad is on screen, activities started then are not stored, so
        // currentActivity keeps the one started before the ad.
        AppOpenAdManager manager = AppOpenAdManager.instance;
        Objects.requireNonNull(manager);
        if (!AppOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static final class Companion {

        /**
         * Throws UninitializedPropertyAccessException when called before onCreate has assigned
         * instance.
         */
        public final WeakReference<FlashlightApplication> getInstance() {
            WeakReference<FlashlightApplication> reference = FlashlightApplication.instance;
            if (reference == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            return reference;
        }
    }
}
