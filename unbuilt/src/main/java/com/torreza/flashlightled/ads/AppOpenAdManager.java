/*
 * Keeps one app-open ad in static fields shared with AppOpenLoadCallback. loadAd starts a request
 * only when none is in flight and no fresh ad is held. The callback then stores the ad with its
 * load time and clears isLoading, and isAdAvailable judges freshness from that time. Startup code
 * sets adUnitId, application and excludedActivities and registers instance as a process lifecycle
 * observer.
 */
package com.torreza.flashlightled.ads;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.torreza.flashlightled.FlashlightApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdManager implements LifecycleObserver {

    public static AppOpenAd appOpenAd;
    public static boolean appResumeEnabled = true;
    public static long loadTime;
    public static String adUnitId;
    public static FlashlightApplication application;
    public static boolean isLoading;
    public static boolean isShowingAd;
    public static final AppOpenAdManager instance = new AppOpenAdManager();
    // A loaded ad counts as stale after four hours
    private static final long TIMEOUT = 14400000L;
    public static ArrayList<Class<?>> excludedActivities = new ArrayList<>();

    /**
     * Private, so instance is the only object of this class.
     */
    private AppOpenAdManager() {}

    public final void loadAd(Context context) {
        // isLoading is raised before the asynchronous load and cleared only by the callback, so
        // repeated calls while a request runs do nothing.
        if (!isLoading && !this.isAdAvailable()) {
            isLoading = true;
            AppOpenLoadCallback loadCallback = new AppOpenLoadCallback();
            AdRequest request = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
            String unitId = adUnitId;
            if (unitId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adUnitId");
                throw null;
            }

            AppOpenAd.load(context, unitId, request, 1, loadCallback);
        }

    }

    /**
     * Returns true only when an ad is held and was loaded less than TIMEOUT ms ago. Three hours
     * after loading, 10,800,000 < 14,400,000 gives true; at exactly four hours the difference
     * equals TIMEOUT and gives false.
     */
    public final boolean isAdAvailable() {
        boolean adLoaded = appOpenAd != null;
        byte fresh;
        if (adLoaded) {
            long now = (new Date()).getTime();
            if (now - loadTime < TIMEOUT) {
                fresh = 1;
                return adLoaded && fresh != 0;
            }
        }

        fresh = 0;
        return adLoaded && fresh != 0;
    }

    public interface AdDismissCallback {

        void onComplete();
    }
}
