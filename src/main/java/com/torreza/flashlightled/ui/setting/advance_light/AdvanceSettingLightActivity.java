/*
 * Runs the advanced flash-alert settings screen. It inflates and binds the layout, restores every
 * switch and time field from AppSettings, and wires the controls to listener objects. It also
 * turns the incoming-call flash on or off behind runtime permission checks. Turning it on stores
 * the flag, calls the view model's toggleFlash and starts CallService; turning it off clears the
 * flag and the incomingCallState LiveData and stops the service. Permission and settings results
 * come back through three launchers created when the object is constructed. Ads are preloaded in
 * onCreate and initData, and the banner is rebuilt on every onResume.
 */
package com.torreza.flashlightled.ui.setting.advance_light;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.ads2.BaseActivity;

import app.synebex.SyneBexLifecycleCoroutineKt;
import app.synebex.SyneBexViewModel;
import app.synebex.AdvanceSettingActions;
import app.synebex.LightAdListener;
import app.synebex.LightCheckedListener;
import app.synebex.LightClickListener;
import app.synebex.LightPermissionResultListener;
import app.synebex.LightSliderListener;
import app.synebex.LightTouchListener;
import app.synebex.LiveDataObserverAdapter;
import app.synebex.PermissionCallBottomSheet;
import app.synebex.PermissionRequestAction;

import app.core.AppSettings;
import app.core.ForegroundTracker;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.AdOrPickerBinding;
import app.ui.binding.AdvanceSettingLightBinding;

import app.ads4.NativeAdUnit;
import app.ads6.AdUnits;

import ads.AdLoadCoordinator;
import camera.Torch;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torreza.flashlightled.R;
import com.torreza.flashlightled.services.CallService;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;

import banner.BannerAdListener;
import banner.BannerPaidEventListener;
import banner.CollapsibleBannerAd;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

import listeners.BatteryCheckedListener;

import app.ui.clicks.ClickUtils;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

/**
 * Implements the BaseActivity hooks createBinding, initData, initViews, initListeners and
 * handleBackPress. The binding returned by createBinding is read back through getBinding and cast
 * to AdvanceSettingLightBinding at each use, so the layout and the binding class must stay in
 * step.
 */
public final class AdvanceSettingLightActivity extends BaseActivity {
    public SyneBexViewModel advanceSettingViewModel;
    public Job testFlashJob;
    public Torch torch;
    public long lastActionTime;
    public NativeAdUnit nativeAd;

    /**
     * The launchers are assigned in field initializers, which run during construction. AndroidX
     * only accepts registerForActivityResult before the activity reaches STARTED, so registering
     * here meets that rule. The result goes to LightPermissionResultListener with code 0.
     */
    public final ActivityResultLauncher notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new LightPermissionResultListener(this, 0));
    /**
     * The READ_PHONE_STATE request works the same way; its result goes to
     * LightPermissionResultListener with code 1. Each launcher has its own listener code, so the
     * three results stay separate.
     */
    public final ActivityResultLauncher phoneStatePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new LightPermissionResultListener(this, 1));
    /**
     * Uses the StartActivityForResult contract rather than a permission contract, because
     * openAppSettings launches the system app-details screen. Its result goes to
     * LightPermissionResultListener with code 2 when the user returns.
     */
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LightPermissionResultListener(this, 2));

    /**
     * Toggles the incoming-call flash from the call switch. When the stored flag is off, it tries
     * to turn the feature on; when the flag is on, it turns it off. Only READ_PHONE_STATE decides
     * whether enabling goes ahead. The method is static and reads
     * activity.advanceSettingViewModel, so initViews must already have assigned that field.
     */
    public static final void applyFlashState(AdvanceSettingLightActivity activity) {
        if (!AppSettings.isIncomingCall()) {
            if (Build.VERSION.SDK_INT >= 33) {
                ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");
            }
            // Enabling depends only on this result; a denied permission goes to the bottom sheet
            // in the else branch instead.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                AppSettings.setIncomingCall(true);
                // The flag is stored before toggleFlash and before the service starts. If
                // startCallService throws, the exception is logged and the flag stays true.
                activity.advanceSettingViewModel.toggleFlash();
                try {
                    activity.startCallService();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // AppAnalytics.crashlytics may be null, for example before analytics is set
                    // up, so the exception is recorded only when an instance exists;
                    // printStackTrace always runs.
                    FirebaseCrashlytics crashHandler = AppAnalytics.crashlytics;
                    if (crashHandler != null) {
                        crashHandler.recordException(exception);
                    }
                }
            } else {
                // Writes false, so a denied permission leaves the stored setting off. The bottom
                // sheet's grant button then runs PermissionRequestAction with code 0, and the
                // fragment manager shows the sheet under this class's name as its tag.
                AppSettings.setIncomingCall(false);
                PermissionCallBottomSheet bottomSheet = new PermissionCallBottomSheet();
                bottomSheet.onGrantClick = new PermissionRequestAction(activity, 0);
                bottomSheet.show(activity.getSupportFragmentManager(), "AdvanceSettingLightActivity");
            }
            // With every alert type off, turn vibrate, ringtone and mute back on
            if (!AppSettings.isVibrate() && !AppSettings.isRingtone() && !AppSettings.isMute()) {
                ((AdvanceSettingLightBinding) activity.getBinding()).btnVibrate.setChecked(true);
                ((AdvanceSettingLightBinding) activity.getBinding()).btnRingtone.setChecked(true);
                ((AdvanceSettingLightBinding) activity.getBinding()).btnMute.setChecked(true);
                // Each key gets its own editor and apply call, and the three writes go in the
                // order vibrate, ringtone, mute. They use the same keys that
                // AppSettings.isVibrate, isRingtone and isMute are expected to read.
                SharedPreferences.Editor editor = AppSettings.preferences.edit();
                editor.putBoolean("vibrate", true);
                editor.apply();
                SharedPreferences.Editor editor2 = AppSettings.preferences.edit();
                editor2.putBoolean("ringtone", true);
                editor2.apply();
                SharedPreferences.Editor editor3 = AppSettings.preferences.edit();
                editor3.putBoolean("mute", true);
                editor3.apply();
            }
        } else {
            // The turn-off path writes false to both the stored flag and incomingCallState.
            // Observers of the LiveData therefore see the change right away, with no permission
            // check.
            AppSettings.setIncomingCall(false);
            activity.advanceSettingViewModel.incomingCallState.setValue(Boolean.FALSE);
            try {
                // stopService is wrapped in the same crash-logging guard as the start path, so a
                // failure here never leaves the screen.
                activity.stopService(new Intent(activity, CallService.class));
            } catch (Exception exception) {
                exception.printStackTrace();
                FirebaseCrashlytics crashHandler = AppAnalytics.crashlytics;
                if (crashHandler != null) {
                    crashHandler.recordException(exception);
                }
            }
        }
    }

    /**
     * Opens the system app-details page for this package. The result returns through
     * settingsLauncher rather than plain startActivity.
     */
    public static final void openAppSettings(AdvanceSettingLightActivity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The one-element array copied with Arrays.copyOf is the varargs argument to
        // String.format. For a package named com.example.app, the data URI becomes
        // package:com.example.app.
        intent.setData(Uri.parse(String.format("package:%s", Arrays.copyOf(new Object[]{activity.getApplicationContext().getPackageName()}, 1))));
        // When the user comes back from system settings, LightPermissionResultListener code 2
        // receives the result.
        activity.settingsLauncher.launch(intent);
    }

    /**
     * Enables the incoming-call flash when the device has a camera flash and both needed
     * permissions are granted. Otherwise it asks for whichever permission comes first in the
     * checks below. Unlike applyFlashState, it never takes the turn-off path and never resets the
     * alert switches. It also dereferences advanceSettingViewModel, so it depends on initViews
     * having run.
     */
    public final void startFlashIfPermitted() {
        boolean granted;
        // With no flash hardware, the method only shows a long toast; no setting changes and no
        // permission is requested.
        if (getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older systems
            // granted is true without a check. On API 32, only the phone-state result below
            // decides.
            if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
            }
            boolean phoneStateGranted = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
            // Both permissions granted goes straight to enabling. Both return statements make sure
            // the permission-request code below runs only when something is missing.
            if (granted && phoneStateGranted) {
                AppSettings.setIncomingCall(true);
                SyneBexViewModel syneBexViewModel = this.advanceSettingViewModel;
                syneBexViewModel.toggleFlash();
                try {
                    startCallService();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    FirebaseCrashlytics crashHandler = AppAnalytics.crashlytics;
                    if (crashHandler != null) {
                        crashHandler.recordException(exception);
                    }
                    return;
                }
            }
            // Any missing permission clears the stored flag first, so the setting is off until a
            // later grant path enables it again.
            AppSettings.setIncomingCall(false);
            // Notification permission is requested before phone state. When both are missing, only
            // the notification request is launched now, and its result arrives through
            // LightPermissionResultListener code 0.
            if (!granted) {
                this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            }
            // This sheet is reached only when notifications are allowed but READ_PHONE_STATE is
            // not. Its grant action uses PermissionRequestAction code 3, not the code 0 used by
            // applyFlashState.
            PermissionCallBottomSheet bottomSheet = new PermissionCallBottomSheet();
            bottomSheet.onGrantClick = new PermissionRequestAction(this, 3);
            bottomSheet.show(getSupportFragmentManager(), "AdvanceSettingLightActivity");
        } else {
            // The value 1 passed as duration equals Toast.LENGTH_LONG.
            Toast.makeText(this, getString(R.string.flash_light_not_available), 1).show();
        }
    }

    /**
     * Starts CallService in the way the platform level needs. From API 26, startForegroundService
     * is the call for a service that must promote itself to the foreground. Before API 26, a plain
     * startService is used.
     */
    public final void startCallService() {
        Intent service = new Intent(this, CallService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and up, the service is started only while ForegroundTracker.inForeground
            // is true. Otherwise the method returns without starting anything, and callers still
            // treat the call as done.
            if (ForegroundTracker.inForeground) {
                startForegroundService(service);
                return;
            }
            return;
        }
        // Reached only below API 26, because both API 26+ paths return before this line.
        startService(service);
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_advance_setting_light, null, false);
        // i always holds the ID being looked up at that moment. When a lookup returns null, the
        // throw at the end names that ID. For example, if btnMute is absent, i is R.id.btnMute
        // when the check fails, and the message gives that resource name.
        int i = R.id.actionPanel;
        View actionPanelView = ViewBindings.findChildViewById(inflate, R.id.actionPanel);
        if (actionPanelView != null) {
            FrameLayout frameLayout = (FrameLayout) actionPanelView;
            i = R.id.active;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.active);
            if (linearLayout != null) {
                LinearLayout linearLayout2 = (LinearLayout) linearLayout;
                i = R.id.adsContainer;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.adsContainer);
                if (frameLayout2 != null) {
                    i = R.id.adsContainerShimmer;
                    View shimmerView = ViewBindings.findChildViewById(inflate, R.id.adsContainerShimmer);
                    if (shimmerView != null) {
                        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) shimmerView;
                        i = R.id.adsGroup;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.adsGroup);
                        if (linearLayout3 != null) {
                            LinearLayout linearLayout4 = (LinearLayout) linearLayout3;
                            i = R.id.bg1;
                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.bg1);
                            if (linearLayout5 != null) {
                                LinearLayout linearLayout6 = (LinearLayout) linearLayout5;
                                i = R.id.bg2;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.bg2);
                                if (imageView != null) {
                                    ImageView imageView2 = (ImageView) imageView;
                                    i = R.id.bg3;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.bg3);
                                    if (imageView3 != null) {
                                        ImageView imageView4 = (ImageView) imageView3;
                                        i = R.id.btnAllDay;
                                        MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(inflate, R.id.btnAllDay);
                                        if (materialSwitch != null) {
                                            MaterialSwitch materialSwitch2 = (MaterialSwitch) materialSwitch;
                                            i = R.id.btnBack;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnBack);
                                            if (imageView5 != null) {
                                                ImageView imageView6 = (ImageView) imageView5;
                                                i = R.id.btnBattery;
                                                MaterialSwitch materialSwitch3 = (MaterialSwitch) ViewBindings.findChildViewById(inflate, R.id.btnBattery);
                                                if (materialSwitch3 != null) {
                                                    MaterialSwitch materialSwitch4 = (MaterialSwitch) materialSwitch3;
                                                    i = R.id.btnCall;
                                                    MaterialSwitch materialSwitch5 = (MaterialSwitch) ViewBindings.findChildViewById(inflate, R.id.btnCall);
                                                    if (materialSwitch5 != null) {
                                                        MaterialSwitch materialSwitch6 = (MaterialSwitch) materialSwitch5;
                                                        i = R.id.btnMute;
                                                        MaterialSwitch materialSwitch7 = (MaterialSwitch) ViewBindings.findChildViewById(inflate, R.id.btnMute);
                                                        if (materialSwitch7 != null) {
                                                            MaterialSwitch materialSwitch8 = (MaterialSwitch) materialSwitch7;
                                                            i = R.id.btnNotification;
                                                            MaterialSwitch materialSwitch9 = (MaterialSwitch) ViewBindings.findChildViewById(inflate, R.id.btnNotification);
                                                            if (materialSwitch9 != null) {
                                                                MaterialSwitch materialSwitch10 = (MaterialSwitch) materialSwitch9;
                                                                i = R.id.btnRingtone;
                                                                MaterialSwitch materialSwitch11 = (MaterialSwitch) ViewBindings.findChildViewById(inflate, R.id.btnRingtone);
                                                                if (materialSwitch11 != null) {
                                                                    MaterialSwitch materialSwitch12 = (MaterialSwitch) materialSwitch11;
                                                                    i = R.id.btnStop;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnStop);
                                                                    if (textView != null) {
                                                                        TextView textView2 = (TextView) textView;
                                                                        i = R.id.btnTest;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnTest);
                                                                        if (textView3 != null) {
                                                                            TextView textView4 = (TextView) textView3;
                                                                            i = R.id.btnVibrate;
                                                                            MaterialSwitch materialSwitch13 = (MaterialSwitch) ViewBindings.findChildViewById(inflate, R.id.btnVibrate);
                                                                            if (materialSwitch13 != null) {
                                                                                MaterialSwitch materialSwitch14 = (MaterialSwitch) materialSwitch13;
                                                                                i = R.id.containerAdsNative;
                                                                                LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.containerAdsNative);
                                                                                if (linearLayout7 != null) {
                                                                                    LinearLayout linearLayout8 = (LinearLayout) linearLayout7;
                                                                                    i = R.id.containerAllDayEnd;
                                                                                    LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.containerAllDayEnd);
                                                                                    if (linearLayout9 != null) {
                                                                                        LinearLayout linearLayout10 = (LinearLayout) linearLayout9;
                                                                                        i = R.id.containerAllDayStart;
                                                                                        LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.containerAllDayStart);
                                                                                        if (linearLayout11 != null) {
                                                                                            LinearLayout linearLayout12 = (LinearLayout) linearLayout11;
                                                                                            i = R.id.flashSeepSeekbarOff;
                                                                                            Slider slider = (Slider) ViewBindings.findChildViewById(inflate, R.id.flashSeepSeekbarOff);
                                                                                            if (slider != null) {
                                                                                                Slider slider2 = (Slider) slider;
                                                                                                i = R.id.flashSeepSeekbarOn;
                                                                                                Slider slider3 = (Slider) ViewBindings.findChildViewById(inflate, R.id.flashSeepSeekbarOn);
                                                                                                if (slider3 != null) {
                                                                                                    Slider slider4 = (Slider) slider3;
                                                                                                    i = R.id.flashSpeed;
                                                                                                    // flashSpeed is required to exist but is not kept,
                                                                                                    // so it does not appear in the binding built below.
                                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.flashSpeed) != null) {
                                                                                                        i = R.id.inactive;
                                                                                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.inactive);
                                                                                                        if (imageView7 != null) {
                                                                                                            ImageView imageView8 = (ImageView) imageView7;
                                                                                                            i = R.id.nativeRefLayout;
                                                                                                            View nativeRefView = ViewBindings.findChildViewById(inflate, R.id.nativeRefLayout);
                                                                                                            if (nativeRefView != null) {
                                                                                                                // The native-ad child views are looked up inside
                                                                                                                // nativeRefView, not the root, and use their own
                                                                                                                // tracker i2. A missing ad_body or similar child is
                                                                                                                // reported by the throw further down, which reads
                                                                                                                // from nativeRefView.
                                                                                                                int i2 = R.id.ad_body;
                                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(nativeRefView, R.id.ad_body);
                                                                                                                if (textView5 != null) {
                                                                                                                    i2 = R.id.ad_call_to_action;
                                                                                                                    AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(nativeRefView, R.id.ad_call_to_action);
                                                                                                                    if (appCompatButton != null) {
                                                                                                                        i2 = R.id.ad_headline;
                                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(nativeRefView, R.id.ad_headline);
                                                                                                                        if (textView6 != null) {
                                                                                                                            FrameLayout frameLayout4 = (FrameLayout) nativeRefView;
                                                                                                                            i2 = R.id.ad_unit_content;
                                                                                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(nativeRefView, R.id.ad_unit_content);
                                                                                                                            if (relativeLayout != null) {
                                                                                                                                i2 = R.id.native_ad_view;
                                                                                                                                View adView = ViewBindings.findChildViewById(nativeRefView, R.id.native_ad_view);
                                                                                                                                if (adView != null) {
                                                                                                                                    NativeAdView nativeAdView = (NativeAdView) adView;
                                                                                                                                    i2 = R.id.shimmer_view_container;
                                                                                                                                    View shimmerContainerView = ViewBindings.findChildViewById(nativeRefView, R.id.shimmer_view_container);
                                                                                                                                    if (shimmerContainerView != null) {
                                                                                                                                        // The FrameLayout nativeRefView is passed twice,
                                                                                                                                        // once as the binding root and once as a container
                                                                                                                                        // field of AdOrPickerBinding.
                                                                                                                                        AdOrPickerBinding nativeAdBinding = new AdOrPickerBinding(frameLayout4, textView5, appCompatButton, textView6, frameLayout4, relativeLayout, nativeAdView, (ShimmerFrameLayout) shimmerContainerView);
                                                                                                                                        i = R.id.textActive;
                                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textActive);
                                                                                                                                        if (textView7 != null) {
                                                                                                                                            TextView textView8 = (TextView) textView7;
                                                                                                                                            i = R.id.textFlashOff;
                                                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textFlashOff);
                                                                                                                                            if (textView9 != null) {
                                                                                                                                                TextView textView10 = (TextView) textView9;
                                                                                                                                                i = R.id.textFlashOn;
                                                                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textFlashOn);
                                                                                                                                                if (textView11 != null) {
                                                                                                                                                    TextView textView12 = (TextView) textView11;
                                                                                                                                                    i = R.id.textToActive;
                                                                                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textToActive);
                                                                                                                                                    if (textView13 != null) {
                                                                                                                                                        TextView textView14 = (TextView) textView13;
                                                                                                                                                        i = R.id.time_picker_edit_text_end;
                                                                                                                                                        TextView textView15 = (TextView) ViewBindings.findChildViewById(inflate, R.id.time_picker_edit_text_end);
                                                                                                                                                        if (textView15 != null) {
                                                                                                                                                            TextView textView16 = (TextView) textView15;
                                                                                                                                                            i = R.id.time_picker_edit_text_start;
                                                                                                                                                            TextView textView17 = (TextView) ViewBindings.findChildViewById(inflate, R.id.time_picker_edit_text_start);
                                                                                                                                                            if (textView17 != null) {
                                                                                                                                                                TextView textView18 = (TextView) textView17;
                                                                                                                                                                i = R.id.toolBar;
                                                                                                                                                                // toolBar and toolbarContent, like flashSpeed, are
                                                                                                                                                                // only checked for presence and are not stored in
                                                                                                                                                                // the binding.
                                                                                                                                                                if ((AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.toolBar) != null) {
                                                                                                                                                                    i = R.id.toolbarContent;
                                                                                                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.toolbarContent) != null) {
                                                                                                                                                                        i = R.id.view_d;
                                                                                                                                                                        View dividerView = ViewBindings.findChildViewById(inflate, R.id.view_d);
                                                                                                                                                                        if (dividerView != null) {
                                                                                                                                                                            // The root must be a LinearLayout, because the
                                                                                                                                                                            // inflated view is cast straight to that type. The
                                                                                                                                                                            // arguments follow the binding constructor's order,
                                                                                                                                                                            // so inserting a view means changing both this call
                                                                                                                                                                            // and the lookup chain.
                                                                                                                                                                            return new AdvanceSettingLightBinding((LinearLayout) inflate, frameLayout, linearLayout2, frameLayout2, shimmerFrameLayout, linearLayout4, linearLayout6, imageView2, imageView4, materialSwitch2, imageView6, materialSwitch4, materialSwitch6, materialSwitch8, materialSwitch10, materialSwitch12, textView2, textView4, materialSwitch14, linearLayout8, linearLayout10, linearLayout12, slider2, slider4, imageView8, nativeAdBinding, textView8, textView10, textView12, textView14, textView16, textView18, dividerView);
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        // Reached when any lookup after the native-ad block
                                                                                                                                        // fails. i then names the first missing one, from
                                                                                                                                        // textActive through view_d.
                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                                // Reached only when a child inside nativeRefView is
                                                                                                                // missing. i2 names it, from ad_body through
                                                                                                                // shimmer_view_container.
                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(nativeRefView.getResources().getResourceName(i2)));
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Handles a failed lookup among the root views checked before nativeRefView, including
        // nativeRefView itself.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * The toolbar's back button (AdvanceSettingActions 1): leaves the way system back does.
     */
    public final void goBack() {
        handleBackPress();
    }

    @Override
    public final void handleBackPress() {
        // When the back-interstitial setting is on, the interstitial pool is shown and
        // super.handleBackPress is skipped here. Leaving the screen then depends on
        // LightAdListener code 0.
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new LightAdListener(this, 0));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void initData() {
        // The preference default comes from AppSettings.nativeFlashCall.defaultValue, unboxed
        // through a Boolean cast. When the setting is off, containerAdsNative keeps the visibility
        // given in the layout.
        if (AppSettings.preferences.getBoolean("native_flash_call", (Boolean) AppSettings.nativeFlashCall.defaultValue)) {
            // Starts loading into nativeFlashCallPool before the container is made visible, so the
            // load request is already out when the slot appears.
            AdLoadCoordinator.loadWithDefaults(AdUnits.nativeFlashCallPool, this, 30000L, 2, null, 8);
            ((AdvanceSettingLightBinding) getBinding()).containerAdsNative.setVisibility(View.VISIBLE);
            // The coroutine runs in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed. It hands control to syneBexLifecycle with this activity and
            // the continuation.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> SyneBexLifecycleCoroutineKt.syneBexLifecycle(this, continuation));
        }
    }

    @Override
    public final void initViews() {
        // initViews is the only place that assigns advanceSettingViewModel. applyFlashState and
        // startFlashIfPermitted dereference it, so they require initViews to have run first.
        SyneBexViewModel vm = new ViewModelProvider(this).get(SyneBexViewModel.class);
        this.advanceSettingViewModel = vm;
        // The LiveData is seeded from the stored flag, so observers start from the saved state and
        // not from whatever default the view model holds.
        vm.incomingCallState.setValue(AppSettings.isIncomingCall());
        ((AdvanceSettingLightBinding) getBinding()).btnCall.setChecked(AppSettings.isIncomingCall());

        ((AdvanceSettingLightBinding) getBinding()).btnBattery.setChecked(AppSettings.preferences.getBoolean("battery_bellow", (Boolean) AppSettings.batteryBellow.defaultValue));
        ((AdvanceSettingLightBinding) getBinding()).btnRingtone.setChecked(AppSettings.isRingtone());
        ((AdvanceSettingLightBinding) getBinding()).btnVibrate.setChecked(AppSettings.isVibrate());
        ((AdvanceSettingLightBinding) getBinding()).btnMute.setChecked(AppSettings.isMute());
        ((AdvanceSettingLightBinding) getBinding()).btnAllDay.setChecked(AppSettings.isAllDay());
        // When all-day is on, the start and end rows are set INVISIBLE, not GONE, so they keep
        // their space and the layout does not shift. The time texts are filled only when the rows
        // are shown.
        if (AppSettings.isAllDay()) {
            ((AdvanceSettingLightBinding) getBinding()).containerAllDayStart.setVisibility(View.INVISIBLE);
            ((AdvanceSettingLightBinding) getBinding()).containerAllDayEnd.setVisibility(View.INVISIBLE);
        } else {
            ((AdvanceSettingLightBinding) getBinding()).containerAllDayStart.setVisibility(View.VISIBLE);
            ((AdvanceSettingLightBinding) getBinding()).containerAllDayEnd.setVisibility(View.VISIBLE);
            ((AdvanceSettingLightBinding) getBinding()).timePickerEditTextStart.setText(AppSettings.getStartAllDay());
            ((AdvanceSettingLightBinding) getBinding()).timePickerEditTextEnd.setText(AppSettings.getEndAllDay());
        }
        // The time fields use ClickUtils.setOnClick with AdvanceSettingActions codes 2 and 3. The
        // code number picks the action.
        TextView timePickerEditTextStart = ((AdvanceSettingLightBinding) getBinding()).timePickerEditTextStart;
        ClickUtils.setOnClick(timePickerEditTextStart, new AdvanceSettingActions(this, 2));
        ClickUtils.setOnClick(((AdvanceSettingLightBinding) getBinding()).timePickerEditTextEnd, new AdvanceSettingActions(this, 3));
        ((AdvanceSettingLightBinding) getBinding()).btnTest.setOnClickListener(new LightClickListener(this, 0));
        ((AdvanceSettingLightBinding) getBinding()).btnStop.setOnClickListener(new LightClickListener(this, 1));
        ((AdvanceSettingLightBinding) getBinding()).flashSeepSeekbarOn.setOnTouchListener(new LightTouchListener(this, 0));
        ((AdvanceSettingLightBinding) getBinding()).flashSeepSeekbarOff.setOnTouchListener(new LightTouchListener(this, 1));
        ((AdvanceSettingLightBinding) getBinding()).flashSeepSeekbarOn.addOnChangeListener(new LightSliderListener(this, 0));
        ((AdvanceSettingLightBinding) getBinding()).flashSeepSeekbarOff.addOnChangeListener(new LightSliderListener(this, 1));

        // Every checked-state listener is attached after all the setChecked calls above. Restoring
        // the saved states therefore does not fire these listeners when the screen opens.
        ClickUtils.setOnClick(((AdvanceSettingLightBinding) getBinding()).inactive, new AdvanceSettingActions(this, 4));
        ((AdvanceSettingLightBinding) getBinding()).btnNotification.setOnCheckedChangeListener(new LightCheckedListener(this, 2));
        ((AdvanceSettingLightBinding) getBinding()).btnBattery.setOnCheckedChangeListener(new BatteryCheckedListener(2));
        ((AdvanceSettingLightBinding) getBinding()).btnRingtone.setOnCheckedChangeListener(new LightCheckedListener(this, 3));
        ((AdvanceSettingLightBinding) getBinding()).btnVibrate.setOnCheckedChangeListener(new LightCheckedListener(this, 4));
        ((AdvanceSettingLightBinding) getBinding()).btnMute.setOnCheckedChangeListener(new LightCheckedListener(this, 0));
        ((AdvanceSettingLightBinding) getBinding()).btnAllDay.setOnCheckedChangeListener(new LightCheckedListener(this, 1));
        // Back-button code 1 leads to goBack, which reuses handleBackPress. The interstitial
        // setting therefore applies to the toolbar back button as well as to system back.
        ClickUtils.setOnClick(((AdvanceSettingLightBinding) getBinding()).btnBack, new AdvanceSettingActions(this, 1));
    }

    @Override
    public final void initListeners() {
        // BaseActivity runs this before initViews, so the view model is fetched from the provider
        // here; initViews gets the same instance.
        SyneBexViewModel syneBexViewModel = new ViewModelProvider(this).get(SyneBexViewModel.class);
        // ViewModelProvider returns the same SyneBexViewModel instance for this activity's
        // ViewModelStore. The observer is bound to this lifecycle, so LiveData delivers flashState
        // changes only while the activity is at least STARTED. The changes are passed to
        // AdvanceSettingActions code 0.
        syneBexViewModel.flashState.observe(this, new LiveDataObserverAdapter(0, new AdvanceSettingActions(this, 0)));
    }

    @Override
    public final void onCreate(Bundle instanceState) {
        // The interstitial for other screens is preloaded only when both the per-screen preference
        // and isIntersOthers are true. The load is requested before super.onCreate is called.
        if (AppSettings.preferences.getBoolean("inter_advance_setting", (Boolean) AppSettings.interAdvanceSetting.defaultValue) && AppSettings.isIntersOthers()) {
            AdLoadCoordinator.loadWithDefaults(AdUnits.interOthersPool, this, 120000L, 2, null, 8);
        }
        super.onCreate(instanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each onResume makes a new CollapsibleBannerAd and a new AdView, so returning to the
        // screen asks for a new banner. When the preference is off, adsGroup keeps its layout
        // visibility.
        if (AppSettings.preferences.getBoolean("advance_setting_banner_collapse_ads", (Boolean) AppSettings.advanceSettingBannerCollapseAds.defaultValue)) {
            ((AdvanceSettingLightBinding) getBinding()).adsGroup.setVisibility(View.VISIBLE);
            CollapsibleBannerAd bannerAdUnit = new CollapsibleBannerAd();
            // Read before any view work. true adds the collapsible=bottom network extra below;
            // false loads a normal banner with no extras.
            boolean atBottom = AppSettings.preferences.getBoolean("advance_setting_collapse_banner_mode", (Boolean) AppSettings.advanceSettingCollapseBannerMode.defaultValue);
            FrameLayout adContainerView = ((AdvanceSettingLightBinding) getBinding()).adsContainer;
            ShimmerFrameLayout shimmerContainer = ((AdvanceSettingLightBinding) getBinding()).adsContainerShimmer;
            // The newly built unit's state is unboxed. When it is false, both the ad container and
            // the shimmer are hidden and no AdView is created for this resume.
            if (!(Boolean) bannerAdUnit.state.getValue()) {
                adContainerView.setVisibility(View.GONE);
                shimmerContainer.setVisibility(View.GONE);
                return;
            }
            // The shimmer stands in while the banner loads. BannerAdListener receives both
            // containers, so it can change them once loading ends.
            shimmerContainer.setVisibility(View.VISIBLE);
            shimmerContainer.startShimmer();
            try {
                // Clearing the container first keeps it to one AdView, even though a new one is
                // added on every resume.
                adContainerView.removeAllViews();
                AdView bannerAd = new AdView(this);
                bannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adContainerView.addView(bannerAd);
                AdSize adSize = CollapsibleBannerAd.getAdSize(this);
                // The ad height is in dp and is converted to pixels with the system display
                // density, then rounded. For example, 50 dp at density 2.75 gives 137.5 + 0.5 =
                // 138.0, truncated to 138 px. This happens before setAdSize so the shimmer matches
                // the slot.
                shimmerContainer.getLayoutParams().height = (int) (((float) adSize.getHeight()) * Resources.getSystem().getDisplayMetrics().density + 0.5F);
                bannerAd.setAdSize(adSize);
                // The AdView is drawn in a software layer.
                bannerAd.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // The paid-event listener gets the unit and the AdView, so revenue callbacks stay
                // tied to this banner instance.
                bannerAd.setOnPaidEventListener(new BannerPaidEventListener(bannerAdUnit, bannerAd, null, 0));
                bannerAd.setAdListener(new BannerAdListener(bannerAdUnit, null, shimmerContainer, adContainerView));
                AdRequest.Builder adRequest = new AdRequest.Builder();
                Bundle extras = new Bundle();
                // The extras bundle is attached only when atBottom is true. Otherwise the request
                // is built without AdMob network extras.
                if (atBottom) {
                    extras.putString("collapsible", "bottom");
                    adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                // Loading is asynchronous; success and failure are reported through
                // BannerAdListener, not through this method.
                bannerAd.loadAd(adRequest.build());
            } catch (Exception exception) {
                // Any exception while building or loading the banner is only printed. It is not
                // sent to Crashlytics, and the shimmer stays in whatever state it had reached.
                exception.printStackTrace();
            }
        }
    }
}
