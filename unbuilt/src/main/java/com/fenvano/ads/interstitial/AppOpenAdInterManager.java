/*
 * Decides when to show an app-open ad from the same two callback interfaces: onActivityStarted
 * records every started activity in a weak reference, and ON_STOP clears it. On ON_START,
 * onStateChanged requires a tracked activity whose class is not listed in excludedClasses, then
 * launches an AppOpenShowCoroutine on a scope built from the main dispatcher. There is no
 * pool-state or one-shot suppression check, so every qualifying ON_START starts a show. All state
 * is static and shared by every caller through INSTANCE.
 */
package com.fenvano.ads.interstitial;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads.AppOpenShowCoroutine;

import scopes.CoroutineUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import continuation.IoDispatcher;

import scheduling.IoScheduler;

import runtime.Coroutines;
import runtime.Intrinsics;

import dispatch.MainDispatcher;

public final class AppOpenAdInterManager implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    public static final AppOpenAdInterManager INSTANCE = new AppOpenAdInterManager();
    /**
     * Weak so the activity can be collected; a null get() stops the ON_START path.
     */
    public static WeakReference currentActivity = new WeakReference(null);
    public static final boolean enableThisAd = true;
    /**
     * Matched by simple name, so any class that shares a listed class's simple name is also
     * excluded.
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

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Overwrites the tracked activity on every start, without checking whether an ad is
        // currently showing.
        currentActivity = new WeakReference(activity);
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                Log.e("LifeCycleEvent", "on create");
                return;
            case ON_START:
                Log.e("LifeCycleEvent", "ON_START");
                // Null when no activity has started since the last ON_STOP, or when the tracked
                // one was collected.
                if (currentActivity.get() == null) {
                    Log.e("ads_AppOpenManager", "currentActivity = null");
                    return;
                }
                if (!enableThisAd) {
                    Log.e("ads_AppOpenManager", "enableThisAd = false");
                    return;
                }
                // No ad is shown over an excluded activity.
                int i = 0;
                // Any match returns before the launch; i only counts non-matching entries and
                // never goes below zero.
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
                IoScheduler coroutineContext = IoDispatcher.dispatcher;
                // A new main-dispatcher scope is created for each launch and is not held or
                // cancelled here, so the show coroutine outlives this callback.
                Coroutines.launch(CoroutineUtils.createScope(MainDispatcher.dispatcher), null, 0, new AppOpenShowCoroutine(1, null), 3);
                return;
            case ON_RESUME:
                Log.e("LifeCycleEvent", "ON_RESUME");
                return;
            case ON_PAUSE:
                Log.e("LifeCycleEvent", "ON_PAUSE");
                return;
            case ON_STOP:
                Log.e("LifeCycleEvent", "ON_STOP");
                // After this, ON_START does nothing until onActivityStarted tracks an activity
                // again.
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
     * Private, so INSTANCE is the only object made here; it holds no instance fields.
     */
    private AppOpenAdInterManager() {
    }
}
