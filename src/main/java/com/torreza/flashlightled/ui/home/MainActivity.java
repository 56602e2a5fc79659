/*
 * Runs the home screen: it binds eight tappable tiles and a native-ad container, starts or stops
 * the incoming-call service to match the setting, and preloads ad pools across its lifecycle
 * callbacks. onCreate shows the home native ad when enabled, asks for notification permission on
 * API 33 and later, and preloads the back interstitial. onStart preloads the flashlight, Morse and
 * home-interstitial pools. onResume logs the screen, preloads the home native pool, bumps a stored
 * visit count and may show a rating dialog.
 */
package com.torreza.flashlightled.ui.home;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.NativeAdBinding;
import app.ui.binding.ActivityMainBinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import app.ads2.BaseActivity;

import com.torreza.flashlightled.R;
import com.torreza.flashlightled.services.CallService;
import com.torreza.flashlightled.ui.compass.CompassView;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads4.NativeAdUnit;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import homeactions.HomeClickAction;
import homeactions.NativeHomeLoaderKt;
import homeactions.RateDialogCallback;

import androidx.core.content.ContextCompat;

import ads.AdLoadCoordinator;

import app.ads6.AdUnits;

import app.core.AppSettings;
import app.core.ForegroundTracker;

import app.io.AppPrefs;

import app.ratedialog.RateNowDialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.ui.clicks.ClickUtils;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

public final class MainActivity extends BaseActivity {
    public final ActivityResultLauncher permissionLauncher;
    public NativeAdUnit nativeAd;

    public MainActivity() {
        // registerForActivityResult is called from the constructor because registration must
        // happen before the activity is started. The callback ignores the result, so a denial
        // changes nothing here.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int i = R.id.advance;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
        if (linearLayout != null) {
            i = R.id.btn_light_pro;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
            if (linearLayout2 != null) {
                i = R.id.btnSetting;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                if (imageView != null) {
                    i = R.id.containerAdsNative;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                    if (linearLayout3 != null) {
                        i = R.id.obmeFen;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                        if (linearLayout4 != null) {
                            i = R.id.fluid;
                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                            if (linearLayout5 != null) {
                                i = R.id.layout_compass;
                                CompassView compassView = (CompassView) ViewBindings.findChildViewById(inflate, i);
                                if (compassView != null) {
                                    i = R.id.morse;
                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                    if (linearLayout6 != null) {
                                        i = R.id.nativeRefLayout;
                                        // nativeRefLayout is an included layout; it is bound into
                                        // its own NativeAdBinding, which becomes one field of the
                                        // main binding.
                                        View nativeRefView = ViewBindings.findChildViewById(inflate, i);
                                        if (nativeRefView != null) {
                                            NativeAdBinding nativeAdBinding = NativeAdBinding.bind(nativeRefView);
                                            i = R.id.textLight;
                                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                            if (linearLayout7 != null) {
                                                return new ActivityMainBinding((LinearLayout) inflate, linearLayout, linearLayout2, imageView, linearLayout3, linearLayout4, linearLayout5, compassView, linearLayout6, nativeAdBinding, linearLayout7);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each step sets i before searching, so i names the lookup that failed. A missing morse
        // view, for example, ends the chain before nativeRefLayout is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initListeners() {
        try {
            if (AppSettings.isIncomingCall()) {
                Intent intent = new Intent(this, CallService.class);
                // Below API 26 a plain start is allowed. From API 26 a foreground-service start is
                // used, and only while the app is tracked as being in the foreground, because
                // newer Android versions can reject such starts from the background with an
                // exception. When the app is not in the foreground, nothing is started.
                if (Build.VERSION.SDK_INT < 26) {
                    startService(intent);
                } else if (ForegroundTracker.inForeground) {
                    startForegroundService(intent);
                }
            } else {
                // Stopping a service that is not running does nothing, so this is harmless when
                // the setting was already off.
                stopService(new Intent(this, CallService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Hand the exception to the crash reporter's background worker, if one is set up
            FirebaseCrashlytics reporter = AppAnalytics.crashlytics;
            if (reporter != null) {
                reporter.recordException(e);
            }
        }
        // Each tile gets its own HomeClickAction built with this activity and a distinct code from
        // 0 to 7.
        ClickUtils.setOnClick(((ActivityMainBinding) getBinding()).textLight, new HomeClickAction(this, 0));
        ClickUtils.setOnClick(((ActivityMainBinding) getBinding()).layoutCompass, new HomeClickAction(this, 1));
        ClickUtils.setOnClick(((ActivityMainBinding) getBinding()).morse, new HomeClickAction(this, 2));
        ClickUtils.setOnClick(((ActivityMainBinding) getBinding()).advance, new HomeClickAction(this, 3));
        ClickUtils.setOnClick(((ActivityMainBinding) getBinding()).obmeFen, new HomeClickAction(this, 4));
        ClickUtils.setOnClick(((ActivityMainBinding) getBinding()).btnSetting, new HomeClickAction(this, 5));
        ClickUtils.setOnClick(((ActivityMainBinding) getBinding()).fluid, new HomeClickAction(this, 6));
        ClickUtils.setOnClick(((ActivityMainBinding) getBinding()).btnLightPro, new HomeClickAction(this, 7));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            if (AppSettings.isNativeHome()) {
                ((ActivityMainBinding) getBinding()).containerAdsNative.setVisibility(View.VISIBLE);
                // With an empty context the coroutine runs on the lifecycle scope's main
                // dispatcher and is cancelled when the activity is destroyed. The container is
                // made visible before the ad loads.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> NativeHomeLoaderKt.showHomeNativeAd(this, continuation));
            }
            if (AppSettings.isNativeFluidList()) {
                // The fluid-list native pool is preloaded only when that placement is enabled.
                AdLoadCoordinator.loadWithDefaults(AdUnits.nativeFluidListPool, this, 30000L, 2, null, 8);
            }
        } catch (Exception e) {
            // Ad setup errors are only printed, so the permission request and the
            // back-interstitial preload below still run.
            e.printStackTrace();
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so the request is made only
        // when the permission is not granted.
        if (Build.VERSION.SDK_INT >= 33) {
            boolean granted = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        }
        // interBackPool is the pool that SmoothActivity, StrobeActivity and SyncActivity show from
        // on back press. Loading it here gives those screens a chance to have an ad ready.
        if (AppSettings.isIntersBack()) {
            AdLoadCoordinator.loadWithDefaults(AdUnits.interBackPool, this, 120000L, 2, null, 8);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppAnalytics.logScreenView("home_scr", "MainActivity");
        // This runs on every resume, so each return to home asks for the home native pool again.
        AdLoadCoordinator.loadWithDefaults(AdUnits.nativeHomePool, this, 30000L, 3, null, 8);
        // The visit count is read through AppSettings, incremented and written back under
        // count_home_activate. apply updates the in-memory preferences at once and writes to disk
        // in the background.
        int countHomeActivate = AppSettings.getCountHomeActivate() + 1;
        SharedPreferences sharedPreferences = AppSettings.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("count_home_activate", countHomeActivate);
        editor.apply();
        // The dialog shows when the stored visit count is 3 or the rating counter is 4. The visit
        // check runs first: with a count of 3 and a counter of 4, the counter becomes -1, so the
        // re-read counter is no longer 4 and the -10 branch is skipped, provided ratingCounter
        // returns what setRatingCounter stored.
        if (AppSettings.getCountHomeActivate() == 3 || AppPrefs.ratingCounter() == 4) {
            if (AppSettings.getCountHomeActivate() == 3) {
                AppPrefs.setRatingCounter(-1);
            }
            if (AppPrefs.ratingCounter() == 4) {
                AppPrefs.setRatingCounter(-10);
            }
            RateNowDialog rateNowDialog = new RateNowDialog();
            // INVISIBLE hides the ad container but keeps its space, so the layout does not shift
            // under the dialog. The dismiss and shown callbacks are attached only in this case.
            if (AppSettings.isNativeHome()) {
                ((ActivityMainBinding) getBinding()).containerAdsNative.setVisibility(View.INVISIBLE);
                rateNowDialog.onDismissCallback = new RateDialogCallback(this, 0);
                rateNowDialog.onShownCallback = new RateDialogCallback(this, 1);
            }
            rateNowDialog.show(getSupportFragmentManager(), "RateNowDialog");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each pool is preloaded on every start, and only when its own setting is on.
        if (AppSettings.isNativeFlashLight()) {
            AdLoadCoordinator.loadWithDefaults(AdUnits.nativeFlashLightPool, this, 120000L, 2, null, 8);
        }
        if (AppSettings.isNativeMorse()) {
            AdLoadCoordinator.loadWithDefaults(AdUnits.nativeMorsePool, this, 120000L, 2, null, 8);
        }
        if (AppSettings.isIntersHome()) {
            AdLoadCoordinator.loadWithDefaults(AdUnits.interHomePool, this, 120000L, 2, null, 8);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // nativeAd is cleared whenever the screen stops.
        this.nativeAd = null;
    }
}
