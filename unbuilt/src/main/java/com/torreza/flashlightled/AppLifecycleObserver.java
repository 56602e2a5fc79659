/*
 * Decides on each foreground whether to show an app open ad, and on each background clears the
 * session state. On ON_START, when the application holds a current activity, it checks shared
 * static state in AppOpenAdManager and returns early at the first check that fails: the one-shot
 * resume flag, the excluded activity classes, an ad already showing, and ad availability. The last
 * two skips are reported to Analytics with a reason. If every check passes, it shows the held ad
 * over the current activity. On ON_STOP it stores first-run as false and sets the application's
 * currentActivity to null, which later ON_START events read.
 */
package com.torreza.flashlightled;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import adunits.AppOpenFullScreenCallback;

import com.torreza.flashlightled.ads.AppOpenAdManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

import config.AppConfig;

import params.AdParamsBuilder;

import tracking.Analytics;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide lifecycle observer. On ON_START it shows an app open ad when a fresh one is held.
 * On ON_STOP it clears the current activity and the first-run flag.
 */
public final class AppLifecycleObserver implements LifecycleEventObserver {
    /**
     * The only instance state, fixed by the constructor; its currentActivity field is read on
     * ON_START and written to null on ON_STOP.
     */
    public final FlashlightApplication application;

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Only ON_START and ON_STOP change state; the other events only log, and ON_ANY does
        // nothing.
        switch (event) {
            case ON_CREATE:
                Log.e("LifeCycleEvent", "on create");
                break;
            case ON_START: {
                Log.e("LifeCycleEvent", "ON_START");
                Activity currentActivity = this.application.currentActivity;
                // Null means no activity has started since the last ON_STOP, and then nothing is
                // shown.
                if (currentActivity != null) {
                    AppOpenAdManager manager = AppOpenAdManager.instance;
                    // requireNonNull throws NullPointerException when the instance is unset, so
                    // AppOpenAdManager must be set up before the first foreground that has an
                    // activity. The resume flag is tested before the exclusions, so a disabled
                    // flag is consumed and re-enabled even over an excluded activity.
                    Objects.requireNonNull(manager);
                    // A disabled resume is one-shot. It swallows this foreground event and
                    // re-enables the next one.
                    if (!AppOpenAdManager.appResumeEnabled) {
                        Log.d("@@@AppOpen", "onResume: app resume is disabled");
                        AppOpenAdManager.appResumeEnabled = true;
                        return;
                    }
                    // No app open ad over excluded activities
                    for (Class<?> activityClass : AppOpenAdManager.excludedActivities) {
                        // For example, if excludedActivities holds only the class of the activity
                        // now in front, the loop returns here; unlike the later skips, this one
                        // only writes a log line and sends no analytics event.
                        String name = activityClass.getName();
                        // onCreate sets this to the same application, so this reads the activity
                        // already checked non-null above.
                        FlashlightApplication app = AppOpenAdManager.application;
                        if (app == null) {
                            // An unset application raises UninitializedPropertyAccessException;
                            // the following throw null only ends the branch, since the call before
                            // it already throws.
                            Intrinsics.throwUninitializedPropertyAccessException("application");
                            throw null;
                        }
                        Activity shownActivity = app.currentActivity;
                        // Throws NullPointerException if currentActivity on this application is
                        // null when read here.
                        Intrinsics.checkNotNull(shownActivity);
                        // Classes are compared by name against the exact class of the current
                        // activity, so subclasses are not excluded.
                        if (Intrinsics.areEqual(name, shownActivity.getClass().getName())) {
                            Log.d("@@@AppOpen", "onStart: activity " + activityClass.getName() + " is disabled");
                            return;
                        }
                    }
                    // Never stacks a second ad over one already on screen. The skip is logged with
                    // its reason.
                    if (AppOpenAdManager.isShowingAd) {
                        // The unit id is only used as an analytics parameter; an unset id throws
                        // before the skip is logged.
                        String unitId = AppOpenAdManager.adUnitId;
                        if (unitId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adUnitId");
                            throw null;
                        }
                        // Both skip events share this name; only the reason parameter tells an ad
                        // already on screen from an ad that is not ready.
                        Analytics.logEvent("ad_appopen_not_show",
                                AdParamsBuilder.build(new Pair[]{new Pair<>("ad_unit_id", unitId),
                                new Pair<>("reason", "ads_is_showing")}));
                        return;
                    }
                    // A missing or stale ad starts a load for a later foreground event. This event
                    // shows nothing.
                    if (!manager.isAdAvailable()) {
                        // The load uses the current activity, and the event is still logged as not
                        // ready because this foreground never waits for the load.
                        manager.loadAd(currentActivity);
                        String unitId = AppOpenAdManager.adUnitId;
                        if (unitId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adUnitId");
                            throw null;
                        }
                        Analytics.logEvent("ad_appopen_not_show",
                                AdParamsBuilder.build(new Pair[]{new Pair<>("ad_unit_id", unitId),
                                new Pair<>("reason", "ads_is_not_ready")}));
                        return;
                    }
                    // appOpenAd is read and null-checked twice, once to attach the callback and
                    // once to show, and both reads see the same static field.
                    AppOpenAd ad = AppOpenAdManager.appOpenAd;
                    if (ad != null) {
                        // The callback is attached before show so that dismiss and failure events
                        // reach it.
                        ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(null, currentActivity));
                    }
                    // Set before show, so activities started by the ad are not recorded as
                    // currentActivity.
                    AppOpenAdManager.isShowingAd = true;
                    AppOpenAd adToShow = AppOpenAdManager.appOpenAd;
                    if (adToShow != null) {
                        adToShow.show(currentActivity);
                    }
                }
                break;
            }
            case ON_RESUME:
                Log.e("LifeCycleEvent", "ON_RESUME");
                break;
            case ON_PAUSE:
                Log.e("LifeCycleEvent", "ON_PAUSE");
                break;
            case ON_STOP:
                Log.e("LifeCycleEvent", "ON_STOP");
                // The first-run flag is cleared on the first backgrounding, so isFirstRun stays
                // true for the whole first session.
                if (AppConfig.INSTANCE.isFirstRun()) {
                    // An unset preferences object throws UninitializedPropertyAccessException
                    // before any write is made.
                    SharedPreferences preferences = AppConfig.preferences;
                    if (preferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                        throw null;
                    }

                    SharedPreferences.Editor editor = preferences.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "editor");
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later isFirstRun reads in this process see false.
                    editor.putBoolean("is_first_run", false);
                    editor.apply();
                }

                // Cleared so that the next ON_START shows nothing until an activity has started
                // again.
                this.application.currentActivity = null;
                // Runs on every ON_STOP, whether or not the first-run flag was set.
                break;
            case ON_DESTROY:
                Log.e("LifeCycleEvent", "ON_DESTROY");
                break;
            case ON_ANY:
        }
    }

    /**
     * Keeps the application reference for reading and clearing currentActivity on later events.
     */
    public AppLifecycleObserver(FlashlightApplication application) {
        this.application = application;
    }
}
