/*
 * Compass screen that builds its binding from the layout, can show a native ad, and handles both
 * the back button and the system back press. When the native-compass setting is on, onCreate
 * starts loading from the compass native pool before the base class's creation work runs. initData
 * later checks the same setting, reveals the ad container and launches a lifecycle coroutine to
 * show the ad. A back press goes through the back interstitial pool when that setting is on, and
 * otherwise falls through to the base class.
 */
package com.torreza.flashlightled.ui.compass;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core2.ActionHandler;
import ads.AdLoadCoordinator;
import app.ads6.AdUnits;
import app.ads2.ActivityAdCallback;
import app.ads2.BaseActivity;
import app.ui.clicks.ClickUtils;
import compassads.CompassNativeAdTaskKt;
import databinding.ActivityCompassBinding;
import app.ui.binding.NativeAdBinding;
import app.ads4.NativeAdUnit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import app.core.AppSettings;
import androidx.viewbinding.ViewBinding;

import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

public final class CompassActivity extends BaseActivity {
    public NativeAdUnit nativeAd;

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent. The root must be a LinearLayout, because it is cast to one
        // when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_compass, null, false);
        // Each required child is looked up in turn; the last id tried is reported if one is missing
        int missingId = R.id.btnBack;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            missingId = R.id.containerAdsNative;
            LinearLayout containerAdsNative = (LinearLayout) ViewBindings.findChildViewById(view, R.id.containerAdsNative);
            if (containerAdsNative != null) {
                missingId = R.id.layout_compass;
                // The compass view and the two toolbar views are only checked for presence. None
                // of them is passed into the binding.
                if ((CompassView) ViewBindings.findChildViewById(view, R.id.layout_compass) != null) {
                    missingId = R.id.nativeRefLayout;
                    View nativeRefView = ViewBindings.findChildViewById(view, R.id.nativeRefLayout);
                    if (nativeRefView != null) {
                        // The native placeholder is bound as its own sub-binding before the
                        // toolbar checks run, so a missing toolbar still throws after this bind
                        // has happened.
                        NativeAdBinding nativeAdBinding = NativeAdBinding.bind(nativeRefView);
                        missingId = R.id.toolBar;
                        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.toolBar) != null) {
                            missingId = R.id.toolbarContent;
                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbarContent) != null) {
                                return new ActivityCompassBinding((LinearLayout) view, btnBack, containerAdsNative,
                                        nativeAdBinding);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. getResourceName turns the integer id into its
        // full resource name, so the message names the view instead of a raw number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBackPress() {
        // The setting is queried on each press, so a changed value applies without recreating the
        // screen.
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 1));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (AppSettings.isNativeCompass()) {
            // Issued before super.onCreate, so the load is already under way when the base class
            // builds the screen. initData checks the same setting, so loading and display go on or
            // off together.
            AdLoadCoordinator.loadWithDefaults(AdUnits.nativeCompassPool, this, 30000L, 3, null, 8);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppAnalytics.logScreenView("compass_scr", "CompassActivity");
    }

    @Override
    public final void initData() {
        if (AppSettings.isNativeCompass()) {
            ((ActivityCompassBinding) getBinding()).containerAdsNative.setVisibility(View.VISIBLE);

            // The lifecycle scope is cancelled when the activity is destroyed, so the show task
            // cannot outlive the screen.
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> CompassNativeAdTaskKt.showCompassNativeAd(this, continuation));
        }
    }

    @Override
    public final void initListeners() {
        ImageView backButton = ((ActivityCompassBinding) getBinding()).btnBack;
        // Kotlin null check on the binding field. It throws, naming btnBack, if the field is null.
        Intrinsics.checkNotNullExpressionValue(backButton, "btnBack");
        ClickUtils.setOnClick(backButton, new ActionHandler(this, 11));
    }
}
