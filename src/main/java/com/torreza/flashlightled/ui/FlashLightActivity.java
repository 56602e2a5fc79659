/*
 * Flashlight screen with three modes, each toggled through one FrameLayout: flashOn, sosOn and
 * djOn. onFlashToggled, onStrobeToggled and onDjToggled start or cancel coroutine jobs on the IO
 * dispatcher inside the lifecycle scope. These jobs and the off paths drive the torch through one
 * shared FlashController. Mode state lives in MainViewModel's flashState, djState and sosState,
 * and the three update…Visuals methods redraw each mode's button, background and the shared
 * powerOn icon. Two sliders hold the on and off durations stored in AppSettings. On stop, active
 * modes are switched off by replaying their clicks unless flash_on_when_close_app is set, and on
 * destroy the camera is released.
 */
package com.torreza.flashlightled.ui;

import app.core2.ActionHandler;

import ads.AdLoadCoordinator;

import app.ads4.NativeAdUnit;

import app.ads6.AdUnits;

import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import camera.FlashController;

import com.torreza.flashlightled.R;
import com.torreza.flashlightled.ui.compass.CompassView;
import com.google.android.material.slider.Slider;

import app.core.AppSettings;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import databinding.ActivityFlashLightBinding;
import app.ui.binding.NativeAdBinding;

import kotlinx.coroutines.Job;


import androidx.core.content.res.ResourcesCompat;

import app.ads2.ActivityAdCallback;
import app.ads2.BaseActivity;
import app.ads2.FlashBlinkCoroutineKt;
import app.ads2.FlashPatternCoroutineKt;
import app.ads2.LifecycleWaitCoroutineKt;
import screens.ModeClickListener;
import app.ads2.MorseSignalCoroutineKt;
import screens.SpeedSliderListener;

import viewmodel.MainViewModel;

import app.ui.clicks.ClickUtils;
import androidx.viewbinding.ViewBindings;

public final class FlashLightActivity extends BaseActivity {
    /**
     * Source of flashState, djState and sosState; assigned in onCreate, so it is null before then.
     */
    public MainViewModel mainViewModel;
    /**
     * Job started by onDjToggled's on branch; its off branch cancels it and sets it to null.
     */
    public Job djJob;
    /**
     * Job started by onFlashToggled's on branch; its off branch cancels it and sets it to null.
     */
    public Job flashJob;
    /**
     * Created in onCreate, and onDestroy releases and clears its camera.
     */
    public FlashController flashController;
    /**
     * Set to null in onStop; no other code in this class assigns it.
     */
    public NativeAdUnit nativeAd;
    /**
     * Job started by onStrobeToggled; it is cancelled at the start of every call to that method
     * and in onDestroy, but never set back to null.
     */
    public Job sosJob;

    /**
     * Inflates activity_flash_light with no parent. Fourteen children are passed into the binding,
     * while layout_compass and toolbarContent are only checked for presence and then dropped. The
     * root is cast to LinearLayout, so the layout's root must be one.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_flash_light, null, false);
        // Each required child is looked up in turn; the first missing one is reported
        int missingId = R.id.backgroundDj;
        ImageView backgroundDj = (ImageView) ViewBindings.findChildViewById(view, R.id.backgroundDj);
        if (backgroundDj != null) {
            missingId = R.id.backgroundFlash;
            ImageView backgroundFlash = (ImageView) ViewBindings.findChildViewById(view, R.id.backgroundFlash);
            if (backgroundFlash != null) {
                missingId = R.id.backgroundSos;
                ImageView backgroundSos = (ImageView) ViewBindings.findChildViewById(view, R.id.backgroundSos);
                if (backgroundSos != null) {
                    missingId = R.id.btnBack;
                    ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, R.id.btnBack);
                    if (btnBack != null) {
                        missingId = R.id.containerAdsNative;
                        LinearLayout containerAdsNative = (LinearLayout) ViewBindings.findChildViewById(view, R.id.containerAdsNative);
                        if (containerAdsNative != null) {
                            missingId = R.id.djOn;
                            FrameLayout djOn = (FrameLayout) ViewBindings.findChildViewById(view, R.id.djOn);
                            if (djOn != null) {
                                missingId = R.id.flashOn;
                                FrameLayout flashOn = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flashOn);
                                if (flashOn != null) {
                                    missingId = R.id.flashSeepSeekbarOff;
                                    Slider flashSeepSeekbarOff = (Slider) ViewBindings.findChildViewById(view, R.id.flashSeepSeekbarOff);
                                    if (flashSeepSeekbarOff != null) {
                                        missingId = R.id.flashSeepSeekbarOn;
                                        Slider flashSeepSeekbarOn = (Slider) ViewBindings.findChildViewById(view, R.id.flashSeepSeekbarOn);
                                        if (flashSeepSeekbarOn != null) {
                                            missingId = R.id.layout_compass;
                                            if ((CompassView) ViewBindings.findChildViewById(view, R.id.layout_compass)
                                                    != null) {
                                                missingId = R.id.nativeRefLayout;
                                                View nativeRefView = ViewBindings.findChildViewById(view, R.id.nativeRefLayout);
                                                if (nativeRefView != null) {
                                                    // The included native-ad layout is wrapped in its
                                                    // own NativeAdBinding, and that binding is what the
                                                    // activity binding stores.
                                                    NativeAdBinding nativeRefLayout = NativeAdBinding.bind(nativeRefView);
                                                    missingId = R.id.powerOn;
                                                    ImageView powerOn = (ImageView) ViewBindings.findChildViewById(view, R.id.powerOn);
                                                    if (powerOn != null) {
                                                        missingId = R.id.sosOn;
                                                        FrameLayout sosOn = (FrameLayout) ViewBindings.findChildViewById(view, R.id.sosOn);
                                                        if (sosOn != null) {
                                                            missingId = R.id.textFlashOff;
                                                            TextView textFlashOff = (TextView) ViewBindings.findChildViewById(view, R.id.textFlashOff);
                                                            if (textFlashOff != null) {
                                                                missingId = R.id.textFlashOn;
                                                                TextView textFlashOn = (TextView) ViewBindings.findChildViewById(view, R.id.textFlashOn);
                                                                if (textFlashOn != null) {
                                                                    missingId = R.id.toolbarContent;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbarContent) != null) {
                                                                        return new ActivityFlashLightBinding((LinearLayout) view,
                                                                                backgroundDj, backgroundFlash, backgroundSos,
                                                                                btnBack, containerAdsNative, djOn, flashOn,
                                                                                flashSeepSeekbarOff, flashSeepSeekbarOn,
                                                                                nativeRefLayout, powerOn, sosOn, textFlashOff,
                                                                                textFlashOn);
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
        // Reached only when some lookup returned null; getResourceName gives the full
        // package:type/name string for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * When AppSettings.isIntersBack() is true, back goes through the interBackPool ad with an
     * ActivityAdCallback, and the base handling is not called from here. Otherwise the base back
     * handling runs directly.
     */
    @Override
    public final void handleBackPress() {
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 0));
            return;
        }
        super.handleBackPress();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A ViewModelProvider scoped to this activity returns the same MainViewModel across
        // configuration changes, so mode states outlive a rotation.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // One controller per activity instance; onDestroy frees its camera.
        flashController = new FlashController(this, null);

        // Ad setup is wrapped so that any exception is printed and the rest of onCreate still
        // wires the controls.
        try {
            if (AppSettings.isNativeFlashLight()) {
                ((ActivityFlashLightBinding) this.getBinding()).containerAdsNative.setVisibility(View.VISIBLE);
                // The container is made visible before the coroutine starts, and the coroutine
                // runs in the lifecycle scope, which is cancelled when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LifecycleWaitCoroutineKt.lifecycleWaitCoroutine(this, continuation));
            }
            if (AppSettings.isNativeFluidList()) {
                AdLoadCoordinator.loadWithDefaults(AdUnits.nativeFluidListPool, this, 30000L, 2, null, 8);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        ActivityFlashLightBinding binding = (ActivityFlashLightBinding) this.getBinding();
        // Material Slider throws when a value is outside its range or off its step, so the stored
        // on and off values must fit the slider bounds set in the layout.
        binding.flashSeepSeekbarOn.setValue(AppSettings.getFlashOn());
        binding.flashSeepSeekbarOff.setValue(AppSettings.getFlashOff());
        binding.flashSeepSeekbarOff.setValue(AppSettings.getFlashOff());
        binding.textFlashOff.setText(String.valueOf(AppSettings.getFlashOff()));
        binding.textFlashOn.setText(String.valueOf(AppSettings.getFlashOn()));
        // Both sliders share SpeedSliderListener, told apart by argument 0 for the on slider and 1
        // for the off slider.
        binding.flashSeepSeekbarOn.addOnChangeListener(new SpeedSliderListener(this, 0));
        binding.flashSeepSeekbarOff.addOnChangeListener(new SpeedSliderListener(this, 1));
        ClickUtils.setOnClick(binding.btnBack, new ActionHandler(this, 10));
        // All three modes share ModeClickListener, with 0 for djOn, 1 for sosOn and 2 for flashOn,
        // and onStop reuses these same listeners through callOnClick.
        binding.djOn.setOnClickListener(new ModeClickListener(this, 0));
        binding.sosOn.setOnClickListener(new ModeClickListener(this, 1));
        binding.flashOn.setOnClickListener(new ModeClickListener(this, 2));
    }

    /**
     * Releases the Camera so the device camera is freed, then nulls the field so the controller no
     * longer refers to the released object. sosJob is cancelled explicitly, and every job here
     * belongs to lifecycleScope, which is also cancelled on destroy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        FlashController flashController = this.flashController;
        if (flashController != null) {
            Camera camera = flashController.camera;
            if (camera != null) {
                camera.release();
            }
            flashController.camera = null;
        }

        Job sosJob = this.sosJob;

        if (sosJob != null) {
            sosJob.cancel(null);
        }
    }

    /**
     * Runs whenever the activity leaves the screen, not only when the app is closed.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.nativeAd = null;
        // With this setting on, running modes are left as they are and only nativeAd is
        // cleared.
        if (AppSettings.preferences.getBoolean("flash_on_when_close_app", (Boolean) AppSettings.flashOnWhenCloseApp.defaultValue)) {
            return;
        }

        // Switch off every active mode when the app is closed
        // Comparing with Boolean.TRUE treats a null state as off, so no click is sent for it.
        if (Boolean.TRUE.equals(this.mainViewModel.flashState.getValue())) {
            ((ActivityFlashLightBinding) this.getBinding()).flashOn.callOnClick();
        }

        // As with flash, callOnClick runs the ModeClickListener set in onCreate, which is the same
        // path as a tap.
        if (Boolean.TRUE.equals(this.mainViewModel.djState.getValue())) {
            ((ActivityFlashLightBinding) this.getBinding()).djOn.callOnClick();
        }

        if (Boolean.TRUE.equals(this.mainViewModel.sosState.getValue())) {
            ((ActivityFlashLightBinding) this.getBinding()).sosOn.callOnClick();
        }
    }

    /**
     * True starts flashBlinkCoroutine on the IO dispatcher and keeps its Job in flashJob. False or
     * null cancels that job, clears the field, switches the torch off and re-enables both sliders
     * at full opacity.
     */
    public final void onFlashToggled(Boolean isOn) {
        if (Boolean.TRUE.equals(isOn)) {
            this.flashJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> FlashBlinkCoroutineKt.flashBlinkCoroutine(this, scope, continuation));
        } else {
            Job flashJob = this.flashJob;
            if (flashJob != null) {
                flashJob.cancel(null);
            }

            // Cleared after cancelling, so a later off call finds null and skips the cancel.
            this.flashJob = null;
            FlashController flashController = this.flashController;
            if (flashController != null) {
                // Cancellation can land while the torch is lit, so the torch is switched off
                // explicitly.
                flashController.setFlashOn(false);
            }

            ((ActivityFlashLightBinding) this.getBinding()).flashSeepSeekbarOn.setEnabled(true);
            ((ActivityFlashLightBinding) this.getBinding()).flashSeepSeekbarOff.setEnabled(true);
            ((ActivityFlashLightBinding) this.getBinding()).flashSeepSeekbarOn.setAlpha(1.0F);
            ((ActivityFlashLightBinding) this.getBinding()).flashSeepSeekbarOff.setAlpha(1.0F);
        }
    }

    /**
     * Any running sosJob is cancelled first. If flashState is true, on starts
     * flashPatternCoroutine in sosJob and off turns the torch off; otherwise the torch is set
     * straight to isOn and no job runs. Example: flashState false with isOn true gives a steady
     * light via setFlashOn(true), while flashState true with isOn true gives the patterned job
     * instead.
     */
    public final void onStrobeToggled(Boolean isOn) {
        Job runningJob = this.sosJob;
        if (runningJob != null) {
            runningJob.cancel(null);
        }

        MainViewModel mainViewModel = this.mainViewModel;
        if (Boolean.TRUE.equals(mainViewModel.flashState.getValue())) {
            // A null isOn counts as false here and in the branch below.
            if (isOn != null ? isOn : false) {
                this.sosJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> FlashPatternCoroutineKt.flashPatternCoroutine(this, scope, continuation));
                return;
            }

            Job sosJob = this.sosJob;
            if (sosJob != null) {
                sosJob.cancel(null);
            }

            FlashController flashController = this.flashController;
            if (flashController != null) {
                flashController.setFlashOn(false);
            }
        } else {
            // With flashState false or null, the mode maps directly onto the torch state.
            FlashController flashController = this.flashController;
            if (flashController != null) {
                flashController.setFlashOn(isOn != null ? isOn : false);
            }
        }
    }

    /**
     * True runs morseSignalCoroutine on the IO dispatcher and stores it in djJob. Anything else
     * re-enables the sliders, cancels and clears the job and switches the torch off; unlike
     * onFlashToggled, the sliders are restored before the cancel.
     */
    public final void onDjToggled(Boolean isOn) {
        if (Boolean.TRUE.equals(isOn)) {
            this.djJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> MorseSignalCoroutineKt.morseSignalCoroutine(this, scope, continuation));
        } else {
            ((ActivityFlashLightBinding) this.getBinding()).flashSeepSeekbarOn.setEnabled(true);
            ((ActivityFlashLightBinding) this.getBinding()).flashSeepSeekbarOff.setEnabled(true);
            ((ActivityFlashLightBinding) this.getBinding()).flashSeepSeekbarOn.setAlpha(1.0F);
            ((ActivityFlashLightBinding) this.getBinding()).flashSeepSeekbarOff.setAlpha(1.0F);
            Job djJob = this.djJob;
            if (djJob != null) {
                djJob.cancel(null);
            }

            this.djJob = null;
            FlashController flashController = this.flashController;
            if (flashController != null) {
                flashController.setFlashOn(false);
            }
        }
    }

    /**
     * A null isOn takes the off branch. powerOn
     * is shared by all three modes, so turning any one of them off shows the off icon even if
     * another mode is still on.
     */
    public final void updateDjVisuals(Boolean isOn) {
        // Only backgroundDj, djOn and powerOn change, and the flash and SOS views are left
        // untouched.
        if (Boolean.TRUE.equals(isOn)) {
            ((ActivityFlashLightBinding) this.getBinding()).backgroundDj.setVisibility(View.VISIBLE);

            FrameLayout djOn = ((ActivityFlashLightBinding) this.getBinding()).djOn;
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.stroke_dj, this.getTheme());
            djOn.setBackground(drawable);

            ImageView powerOn = ((ActivityFlashLightBinding) this.getBinding()).powerOn;
            Drawable powerDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_flash_on, this.getTheme());
            powerOn.setBackground(powerDrawable);
        } else {
            ((ActivityFlashLightBinding) this.getBinding()).backgroundDj.setVisibility(View.GONE);

            FrameLayout djOn = ((ActivityFlashLightBinding) this.getBinding()).djOn;
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.flashlight_stroke, this.getTheme());
            djOn.setBackground(drawable);

            ImageView powerOn = ((ActivityFlashLightBinding) this.getBinding()).powerOn;
            Drawable powerDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_flash, this.getTheme());
            powerOn.setBackground(powerDrawable);
        }
    }

    /**
     * Same pattern as updateDjVisuals for the flash button. True shows backgroundFlash, strokes
     * flashOn with stroke_flash and sets powerOn to ic_flash_on. Anything else, null included,
     * hides the background and restores flashlight_stroke and ic_flash.
     */
    public final void updateFlashVisuals(Boolean isOn) {
        if (Boolean.TRUE.equals(isOn)) {
            ((ActivityFlashLightBinding) this.getBinding()).backgroundFlash.setVisibility(View.VISIBLE);

            FrameLayout flashOn = ((ActivityFlashLightBinding) this.getBinding()).flashOn;
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.stroke_flash, this.getTheme());
            flashOn.setBackground(drawable);

            ImageView powerOn = ((ActivityFlashLightBinding) this.getBinding()).powerOn;
            Drawable powerDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_flash_on, this.getTheme());
            powerOn.setBackground(powerDrawable);
        } else {
            ((ActivityFlashLightBinding) this.getBinding()).backgroundFlash.setVisibility(View.GONE);

            FrameLayout flashOn = ((ActivityFlashLightBinding) this.getBinding()).flashOn;
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.flashlight_stroke, this.getTheme());
            flashOn.setBackground(drawable);

            ImageView powerOn = ((ActivityFlashLightBinding) this.getBinding()).powerOn;
            Drawable powerDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_flash, this.getTheme());
            powerOn.setBackground(powerDrawable);
        }
    }

    /**
     * SOS counterpart, with the same null handling. Like the other two, it sets powerOn from this
     * mode's state alone.
     */
    public final void updateSosVisuals(Boolean isOn) {
        if (Boolean.TRUE.equals(isOn)) {
            ((ActivityFlashLightBinding) this.getBinding()).backgroundSos.setVisibility(View.VISIBLE);

            FrameLayout sosOn = ((ActivityFlashLightBinding) this.getBinding()).sosOn;
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.stroke_sos, this.getTheme());
            sosOn.setBackground(drawable);

            ImageView powerOn = ((ActivityFlashLightBinding) this.getBinding()).powerOn;
            Drawable powerDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_flash_on, this.getTheme());
            powerOn.setBackground(powerDrawable);
        } else {
            ((ActivityFlashLightBinding) this.getBinding()).backgroundSos.setVisibility(View.GONE);

            FrameLayout sosOn = ((ActivityFlashLightBinding) this.getBinding()).sosOn;
            // The off stroke here is sos_stroke, while the DJ and flash buttons share
            // flashlight_stroke.
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.sos_stroke, this.getTheme());
            sosOn.setBackground(drawable);

            ImageView powerOn = ((ActivityFlashLightBinding) this.getBinding()).powerOn;
            Drawable powerDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_flash, this.getTheme());
            powerOn.setBackground(powerDrawable);
        }
    }
}
