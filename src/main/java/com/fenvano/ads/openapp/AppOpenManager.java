/*
 * Decides when to show an app-open ad from activity and lifecycle callbacks. onActivityStarted
 * keeps a weak reference to the latest started activity, but skips that update while the shared
 * pool reports the Shown state; ON_STOP clears the reference. On ON_START, onStateChanged passes
 * several gates: a tracked activity, a pool that is absent or enabled, an activity class not in
 * excludedClasses, and the one-shot disableAdOnResumeOnce flag. Only then does it launch
 * showAppOpenAd in a new main-thread coroutine. All state is static, so every caller shares one
 * pool, one tracked activity and one suppression flag.
 */
package com.fenvano.ads.openapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import ads.AdListener;
import ads.AdLoadCoordinator;
import ads.AdState;

import pool.AppOpenAdPool;

import app.ads.AppOpenShowCoroutineKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;


public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    /**
     * Shared ad pool, read here for its state and its enabled flag; it may be null, and each read
     * below treats null as allowing the ad.
     */
    public static AppOpenAdPool appOpenPool;
    public static AdListener adCallback;
    public static boolean disableAdOnResumeOnce;
    public static final AppOpenManager INSTANCE = new AppOpenManager();
    /**
     * Held weakly so a tracked activity can still be garbage collected; get() returns null both
     * before any activity is tracked and after collection.
     */
    public static WeakReference currentActivity = new WeakReference(null);
    public static final boolean enableThisAd = true;
    /**
     * Activity classes over which no ad is shown; entries are matched by simple name only, so
     * classes with the same simple name in different packages are all excluded.
     */
    public static final ArrayList excludedClasses = new ArrayList();

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Log.d("ads_AppOpenManager", "onActivityCreated: " + activity.getClass().getSimpleName());
    }

    private AppOpenManager() {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The activity under a showing ad is not tracked.
        AdLoadCoordinator adLoadCoordinator = appOpenPool;
        // A null pool yields a null state, which is not Shown, so the activity is still tracked.
        if ((adLoadCoordinator != null ? adLoadCoordinator.getState() : null) != AdState.Shown) {
            currentActivity = new WeakReference(activity);
        }
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                Log.e("LifeCycleEvent", "on create");
                return;
            case ON_START:
                Log.e("LifeCycleEvent", "ON_START");
                // Proceeds only if onActivityStarted has stored an activity since the last ON_STOP
                // and that activity has not been collected.
                if (currentActivity.get() == null) {
                    Log.e("ads_AppOpenManager", "currentActivity = null");
                    return;
                }
                AdLoadCoordinator adLoadCoordinator = appOpenPool;
                // Stops only when a pool exists and is disabled. With no pool set, this check
                // lets the show go ahead.
                if (adLoadCoordinator != null && !adLoadCoordinator.enabled) {
                    Log.e("ads_AppOpenManager", "appOpenPool = false");
                    return;
                }
                if (!enableThisAd) {
                    Log.e("ads_AppOpenManager", "enableThisAd = false");
                    return;
                }
                // No ad is shown over an excluded activity.
                int i = 0;
                // A match at any position returns at once, because i starts at zero and only
                // grows.
                for (Class excludedClass : (ArrayList<Class>) excludedClasses) {
                    String simpleName = excludedClass.getSimpleName();
                    Object activity = currentActivity.get();
                    Intrinsics.checkNotNull(activity);
                    if (!Intrinsics.areEqual(simpleName, activity.getClass().getSimpleName())) {
                        i++;
                        continue;
                    }
                    if (i >= 0) {
                        return;
                    }
                    break;
                }
                // Checked after the exclusion loop, so a start on an excluded activity leaves the
                // flag set, and it suppresses the next eligible start instead.
                if (disableAdOnResumeOnce) {
                    Log.d("ads_AppOpenManager", "onActivityStarted: ad disabled once");
                    disableAdOnResumeOnce = false;
                    return;
                }
                // A fresh scope on the main dispatcher is built for each launch, and nothing here
                // keeps or cancels it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AppOpenShowCoroutineKt.showAppOpenAd(continuation));
                return;
            case ON_RESUME:
                Log.e("LifeCycleEvent", "ON_RESUME");
                return;
            case ON_PAUSE:
                Log.e("LifeCycleEvent", "ON_PAUSE");
                return;
            case ON_STOP:
                Log.e("LifeCycleEvent", "ON_STOP");
                // Clearing here means a later ON_START shows nothing unless an activity is started
                // again first.
                currentActivity = new WeakReference(null);
                return;
            case ON_DESTROY:
                Log.e("LifeCycleEvent", "ON_DESTROY");
                return;
            default:
                return;
        }
    }

    /**
     * The argument is used only for its null check; the flag is static and is cleared by the next
     * ON_START that gets past the earlier gates.
     */
    public static void disableResumeOnce(AppOpenManager appOpenManager) {
        Objects.requireNonNull(appOpenManager);
        Log.d("ads_AppOpenManager", "disableAppOpenResumeOnce");
        disableAdOnResumeOnce = true;
    }
}
