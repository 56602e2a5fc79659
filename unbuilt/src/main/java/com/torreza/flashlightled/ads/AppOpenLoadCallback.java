/*
 * Receives the result of AppOpenAdManager.loadAd, writes it back into the manager's static fields
 * and logs an analytics event on success or failure.
 */
package com.torreza.flashlightled.ads;

import params.AdParamsBuilder;

import android.util.Pair;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import tracking.Analytics;

import java.util.Date;

import revenue.PaidEventHandler;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    @Override
    public void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // The paid-event listener is attached here, so every stored ad reports revenue through the
        // shared handler.
        ad.setOnPaidEventListener(PaidEventHandler.INSTANCE);
        AppOpenAdManager.appOpenAd = ad;
        AppOpenAdManager.isLoading = false;
        // isAdAvailable measures the four-hour freshness window from this timestamp.
        AppOpenAdManager.loadTime = (new Date()).getTime();
        String unitId = AppOpenAdManager.adUnitId;
        if (unitId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adUnitId");
            throw null;
        }
        Analytics.logEvent("ad_appopen_loaded", AdParamsBuilder.build(new Pair[]{new Pair<>("ad_unit_id", unitId)}));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // Clearing the flag lets the next loadAd call try again; appOpenAd and loadTime are left
        // as they were.
        AppOpenAdManager.isLoading = false;
        String unitId = AppOpenAdManager.adUnitId;
        if (unitId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adUnitId");
            throw null;
        }
        Analytics.logEvent("ad_appopen_failed_load", AdParamsBuilder.build(new Pair[]{new Pair<>("ad_unit_id", unitId)}));
        // The error text is wrapped in an Exception so the crash reporter can record it.
        Exception exception = new Exception(loadAdError.toString());
        Analytics.recordException(exception);
    }
}
