/*
 * Menu screen that lists a set of item views, wires each one to a shared click handler, and can
 * show a native ad and a back interstitial. The constructor registers two result launchers: one
 * for a permission request and one for starting activities, whose result is ignored. initData
 * reveals the ad container and starts a lifecycle coroutine only when the native_disco_home
 * preference is true. onResume logs the screen and requests ad loading every time. onStop drops
 * the held native ad. Back presses make the same interstitial-or-default choice as the other
 * screens.
 */
package com.torreza.flashlightled.ui.disco_light;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import ads.AdLoadCoordinator;
import app.ads6.AdUnits;
import app.ads2.ActivityAdCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import app.ads2.BaseActivity;
import app.ads4.NativeAdUnit;
import callbacks.LauncherCallback;
import app.ui.clicks.ClickUtils;
import databinding.ActivityDiscoLightBinding;
import app.ui.binding.NativeAdBinding;
import app.obmefen.actions.ObmeFenClickHandler;
import app.obmefen.actions.ObmeFenLifecycleCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.core.AppSettings;
import androidx.viewbinding.ViewBinding;

import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

public final class ObmeFenActivity extends BaseActivity {
    public NativeAdUnit nativeAd;
    public Class<?> targetClass;
    /**
     * Both launchers are final and assigned in the constructor. AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED, and registering
     * later throws IllegalStateException.
     */
    public final ActivityResultLauncher micPermissionLauncher;
    public final ActivityResultLauncher resultLauncher;

    public ObmeFenActivity() {
        // Registering at construction, the earliest point, keeps that rule however the activity is
        // launched. The permission result goes to LauncherCallback with index 12.
        ActivityResultLauncher micPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new LauncherCallback(this, 12));
        // Kotlin null check on the returned launcher. It throws with the given text if the
        // launcher is null.
        Intrinsics.checkNotNullExpressionValue(micPermissionLauncher, "registerForActivityResult(...)");
        this.micPermissionLauncher = micPermissionLauncher;
        // The callback body is empty, so whatever the started activity returns is discarded.
        ActivityResultLauncher resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
        Intrinsics.checkNotNullExpressionValue(resultLauncher, "registerForActivityResult(...)");
        this.resultLauncher = resultLauncher;
    }

    @Override
    public final ViewBinding createBinding() {
        // The root must be a LinearLayout, since it is cast to one when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_disco_light, null, false);
        // Each required child is looked up in turn; the last id tried is reported if one is missing
        int missingId = R.id.btnBack;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            // The lookups run in a fixed order, and the first missing view stops the chain. For
            // example, if both color and sync are absent, color is the one reported.
            missingId = R.id.color;
            LinearLayout color = (LinearLayout) ViewBindings.findChildViewById(view, R.id.color);
            if (color != null) {
                missingId = R.id.containerAdsNative;
                LinearLayout containerAdsNative = (LinearLayout) ViewBindings.findChildViewById(view, R.id.containerAdsNative);
                if (containerAdsNative != null) {
                    missingId = R.id.custom;
                    LinearLayout custom = (LinearLayout) ViewBindings.findChildViewById(view, R.id.custom);
                    if (custom != null) {
                        missingId = R.id.disco;
                        LinearLayout disco = (LinearLayout) ViewBindings.findChildViewById(view, R.id.disco);
                        if (disco != null) {
                            missingId = R.id.flare;
                            LinearLayout flare = (LinearLayout) ViewBindings.findChildViewById(view, R.id.flare);
                            if (flare != null) {
                                missingId = R.id.gradient;
                                LinearLayout gradient = (LinearLayout) ViewBindings.findChildViewById(view, R.id.gradient);
                                if (gradient != null) {
                                    missingId = R.id.level;
                                    LinearLayout level = (LinearLayout) ViewBindings.findChildViewById(view, R.id.level);
                                    if (level != null) {
                                        missingId = R.id.nativeRefLayout;
                                        View nativeRefView = ViewBindings.findChildViewById(view, R.id.nativeRefLayout);
                                        if (nativeRefView != null) {
                                            // Bound before the remaining checks. If a later view
                                            // is missing, the method throws and this sub-binding
                                            // is discarded.
                                            NativeAdBinding nativeAdBinding = NativeAdBinding.bind(nativeRefView);
                                            missingId = R.id.shake;
                                            LinearLayout shake = (LinearLayout) ViewBindings.findChildViewById(view, R.id.shake);
                                            if (shake != null) {
                                                missingId = R.id.siren;
                                                LinearLayout siren = (LinearLayout) ViewBindings.findChildViewById(view, R.id.siren);
                                                if (siren != null) {
                                                    missingId = R.id.smooth;
                                                    LinearLayout smooth = (LinearLayout) ViewBindings.findChildViewById(view, R.id.smooth);
                                                    if (smooth != null) {
                                                        missingId = R.id.strobe;
                                                        LinearLayout strobe = (LinearLayout) ViewBindings.findChildViewById(view, R.id.strobe);
                                                        if (strobe != null) {
                                                            missingId = R.id.sync;
                                                            LinearLayout sync = (LinearLayout) ViewBindings.findChildViewById(view, R.id.sync);
                                                            if (sync != null) {
                                                                missingId = R.id.tiles;
                                                                LinearLayout tiles = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tiles);
                                                                if (tiles != null) {
                                                                    missingId = R.id.toolBar;
                                                                    // toolBar and toolbarContent must exist, but neither
                                                                    // is kept in the binding.
                                                                    if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.toolBar) != null) {
                                                                        missingId = R.id.toolbarContent;
                                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbarContent) != null) {
                                                                            // There are sixteen positional arguments, and many
                                                                            // neighbours share the LinearLayout type. Swapping
                                                                            // two of them still compiles but wires the wrong
                                                                            // view to a field, so this order must match the
                                                                            // binding constructor.
                                                                            return new ActivityDiscoLightBinding((LinearLayout) view,
                                                                                    btnBack, color, containerAdsNative, custom,
                                                                                    disco, flare, gradient, level,
                                                                                    nativeAdBinding, shake, siren, smooth,
                                                                                    strobe, sync, tiles);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. The message carries the full resource name of
        // the first missing id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBackPress() {
        // Queried on every back press, so a changed setting applies at once.
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 2));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void initData() {
        // preferences is a late-initialised property on AppSettings. If it has not been set yet,
        // the access below throws UninitializedPropertyAccessException naming preferences, and
        // initData does nothing else.
        SharedPreferences prefs = AppSettings.preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        } else {
            // The key is read straight from SharedPreferences, so an absent key falls back to
            // AppSettings.nativeDiscoHome.defaultValue. That default is cast to Boolean and
            // unboxed, so it must hold a Boolean.
            if (prefs.getBoolean("native_disco_home", (Boolean) AppSettings.nativeDiscoHome.defaultValue)) {
                ((ActivityDiscoLightBinding) this.getBinding()).containerAdsNative.setVisibility(View.VISIBLE);

                // The coroutine runs on the lifecycle scope, which is cancelled on destroy. It is
                // started only when the container was made visible just above.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ObmeFenLifecycleCoroutineKt.startObmeFenLifecycleCoroutine(this, continuation));
            }
        }
    }

    @Override
    public final void initListeners() {
        ((ActivityDiscoLightBinding) this.getBinding()).disco.setAlpha(0.5F);
        ((ActivityDiscoLightBinding) this.getBinding()).custom.setAlpha(0.5F);
        // Each view gets its own ObmeFenClickHandler index from 0 to 12, each used exactly once.
        // Changing an index sends that view's tap to whatever the handler does for the new number.
        LinearLayout item = ((ActivityDiscoLightBinding) this.getBinding()).disco;
        Intrinsics.checkNotNullExpressionValue(item, "disco");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 4));
        item = ((ActivityDiscoLightBinding) this.getBinding()).custom;
        Intrinsics.checkNotNullExpressionValue(item, "custom");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 5));
        item = ((ActivityDiscoLightBinding) this.getBinding()).strobe;
        Intrinsics.checkNotNullExpressionValue(item, "strobe");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 6));
        item = ((ActivityDiscoLightBinding) this.getBinding()).flare;
        Intrinsics.checkNotNullExpressionValue(item, "flare");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 7));
        item = ((ActivityDiscoLightBinding) this.getBinding()).siren;
        Intrinsics.checkNotNullExpressionValue(item, "siren");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 8));
        item = ((ActivityDiscoLightBinding) this.getBinding()).level;
        Intrinsics.checkNotNullExpressionValue(item, "level");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 9));
        item = ((ActivityDiscoLightBinding) this.getBinding()).tiles;
        Intrinsics.checkNotNullExpressionValue(item, "tiles");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 10));
        item = ((ActivityDiscoLightBinding) this.getBinding()).gradient;
        Intrinsics.checkNotNullExpressionValue(item, "gradient");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 11));
        item = ((ActivityDiscoLightBinding) this.getBinding()).sync;
        Intrinsics.checkNotNullExpressionValue(item, "sync");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 12));
        item = ((ActivityDiscoLightBinding) this.getBinding()).smooth;
        Intrinsics.checkNotNullExpressionValue(item, "smooth");
        // The indices do not follow the order in which the views are wired. smooth, shake, color
        // and btnBack take 0 to 3, and the rest take 4 to 12.
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 0));
        item = ((ActivityDiscoLightBinding) this.getBinding()).shake;
        Intrinsics.checkNotNullExpressionValue(item, "shake");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 1));
        item = ((ActivityDiscoLightBinding) this.getBinding()).color;
        Intrinsics.checkNotNullExpressionValue(item, "color");
        ClickUtils.setOnClick(item, new ObmeFenClickHandler(this, 2));
        ImageView backButton = ((ActivityDiscoLightBinding) this.getBinding()).btnBack;
        Intrinsics.checkNotNullExpressionValue(backButton, "btnBack");
        // The back button uses the same handler class as the items, with index 3, rather than a
        // separate handler.
        ClickUtils.setOnClick(backButton, new ObmeFenClickHandler(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, so returning from another screen is counted again.
        AppAnalytics.logScreenView("disco_list_scr", "ObmeFenActivity");
        // Requested on every resume and not gated by native_disco_home, unlike the container
        // display in initData, which checks that preference.
        AdLoadCoordinator.loadWithDefaults(AdUnits.nativeDiscoHomePool, this, 30000L, 3, null, 8);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // nativeAd is cleared on every stop, so any read after onStop sees null.
        this.nativeAd = null;
    }
}
