/*
 * Runs the settings screen. createBinding checks, one view at a time, that every button, switch
 * and toolbar view exists before it builds the binding. initListeners sets both switches from
 * stored preferences, then wires the switch listeners and the click handlers for each row.
 * handleBackPress may send leaving the screen through an interstitial, and onResume records a
 * screen view. AppSettings.preferences is shared state that must be initialised before
 * initListeners runs, or the screen throws.
 */
package com.torreza.flashlightled.ui.setting;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads6.AdUnits;
import app.ads2.ActivityAdCallback;
import app.ads2.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.SettingBinding;
import app.ui.click.ViewClickHandler;
import app.core.AppSettings;
import settings.SettingClickListener;
import settings.SwitchChangeListener;
import app.ui.clicks.ClickUtils;

import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.materialswitch.MaterialSwitch;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

public final class SettingActivity extends BaseActivity {
    @Override
    public ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_setting, (ViewGroup) null, false);
        // Before each lookup i is set to that view's ID, so a failed lookup names the first
        // missing view; views after it are not checked.
        int i = R.id.btnBack;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnBack);
        if (imageView != null) {
            i = R.id.btnLang;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnLang);
            if (linearLayout != null) {
                i = R.id.btnPolicy;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnPolicy);
                if (linearLayout2 != null) {
                    i = R.id.btnRate;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnRate);
                    if (linearLayout3 != null) {
                        i = R.id.btnSendFeedback;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnSendFeedback);
                        if (linearLayout4 != null) {
                            i = R.id.btnShare;
                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnShare);
                            if (linearLayout5 != null) {
                                i = R.id.switchAutoOn;
                                MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(inflate, R.id.switchAutoOn);
                                if (materialSwitch != null) {
                                    i = R.id.switchStayOnAppClose;
                                    MaterialSwitch materialSwitch2 = (MaterialSwitch) ViewBindings.findChildViewById(inflate, R.id.switchStayOnAppClose);
                                    if (materialSwitch2 != null) {
                                        i = R.id.toolBar;
                                        // The toolbar and its content are checked for presence but
                                        // not kept: the binding receives only the root, the six
                                        // buttons and the two switches.
                                        if (((AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.toolBar)) != null) {
                                            i = R.id.toolbarContent;
                                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.toolbarContent)) != null) {
                                                return new SettingBinding((LinearLayout) inflate, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, materialSwitch, materialSwitch2);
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void handleBackPress() {
        // With the back interstitial enabled, the ad pool is shown with a callback tied to this
        // activity and the base back handling is not called here. Otherwise the base class handles
        // the back press at once.
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 18));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public void initListeners() {
        SettingBinding settingBinding = (SettingBinding) getBinding();
        SharedPreferences sharedPreferences = AppSettings.preferences;
        // preferences is a late-initialised Kotlin property. If it was never set, this call throws
        // the uninitialised-property exception. The throw null only satisfies the compiler, since
        // that call never returns.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        // A missing key falls back to the default held by the matching AppSettings entry. For
        // example, with no stored "auto_flash_on" and a default of true, the switch starts
        // checked. The checked state is restored before any change listener is attached, so
        // restoring it does not fire a listener.
        settingBinding.switchAutoOn.setChecked(sharedPreferences.getBoolean("auto_flash_on", ((Boolean) AppSettings.autoFlashOn.defaultValue).booleanValue()));
        SettingBinding settingBinding2 = (SettingBinding) getBinding();
        SharedPreferences sharedPreferences2 = AppSettings.preferences;
        if (sharedPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        // Same read for the stay-on-close switch, under its own key and its own default.
        settingBinding2.switchStayOnAppClose.setChecked(sharedPreferences2.getBoolean("flash_on_when_close_app", ((Boolean) AppSettings.flashOnWhenCloseApp.defaultValue).booleanValue()));
        ((SettingBinding) getBinding()).switchAutoOn.setOnCheckedChangeListener(new SwitchChangeListener(0));
        ((SettingBinding) getBinding()).switchStayOnAppClose.setOnCheckedChangeListener(new SwitchChangeListener(1));
        // Each row gets a SettingClickListener on this activity with its own index, 0 to 4, set
        // through ClickUtils.setOnClick. The checkNotNull calls fail fast if a binding field is
        // null.
        LinearLayout btnLang = ((SettingBinding) getBinding()).btnLang;
        Intrinsics.checkNotNullExpressionValue(btnLang, "btnLang");
        ClickUtils.setOnClick(btnLang, new SettingClickListener(this, 0));
        ImageView btnBack = ((SettingBinding) getBinding()).btnBack;
        Intrinsics.checkNotNullExpressionValue(btnBack, "btnBack");
        ClickUtils.setOnClick(btnBack, new SettingClickListener(this, 1));
        LinearLayout btnRate = ((SettingBinding) getBinding()).btnRate;
        Intrinsics.checkNotNullExpressionValue(btnRate, "btnRate");
        ClickUtils.setOnClick(btnRate, new SettingClickListener(this, 2));
        LinearLayout btnSendFeedback = ((SettingBinding) getBinding()).btnSendFeedback;
        Intrinsics.checkNotNullExpressionValue(btnSendFeedback, "btnSendFeedback");
        ClickUtils.setOnClick(btnSendFeedback, new SettingClickListener(this, 3));
        LinearLayout btnShare = ((SettingBinding) getBinding()).btnShare;
        Intrinsics.checkNotNullExpressionValue(btnShare, "btnShare");
        ClickUtils.setOnClick(btnShare, new SettingClickListener(this, 4));
        // The policy row is the exception: it uses a ViewClickHandler, which is passed this
        // activity twice.
        LinearLayout btnPolicy = ((SettingBinding) getBinding()).btnPolicy;
        Intrinsics.checkNotNullExpressionValue(btnPolicy, "btnPolicy");
        ClickUtils.setOnClick(btnPolicy, new ViewClickHandler(4, this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so returning to this screen from
        // another one logs a view again.
        AppAnalytics.logScreenView("setting_scr", "SettingActivity");
    }
}
