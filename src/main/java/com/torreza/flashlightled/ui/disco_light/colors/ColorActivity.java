/*
 * Screen whose binding holds only its root and back button, with a background task and the
 * microphone running alongside. initListeners gets the ColorViewModel and launches ColorUpdateTask
 * on the IO dispatcher, tied to the lifecycle scope. onStart opens the microphone and onStop
 * releases it, so mediaRecorder is non-null only between those two calls. Back presses choose
 * between the back interstitial and the base handling.
 */
package com.torreza.flashlightled.ui.disco_light.colors;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.media.MediaRecorder;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.core2.ActionHandler;
import app.ads6.AdUnits;
import app.ads2.ActivityAdCallback;
import app.ui.clicks.ClickUtils;
import app.disco.Microphone;
import colorscreen.ColorUpdateTask;
import colorscreen.ColorViewModel;
import app.ui.binding.ImageItemBinding;
import app.ads2.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.core.AppSettings;
import kotlin.random.Random;
import androidx.viewbinding.ViewBinding;

import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

/**
 * Color screen built on BaseActivity. Its binding carries only the root and the back button.
 */
public final class ColorActivity extends BaseActivity {
    public ColorViewModel viewModel;
    /**
     * The microphone while the screen is started; its maxAmplitude is the level.
     */
    public volatile MediaRecorder mediaRecorder;
    public final Random random = Random.Default;
    public long delayMillis = 50L;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_color, null, false);
        // The inflated root must be a RelativeLayout. It is passed twice to the binding, as the
        // root and as its second view.
        RelativeLayout root = (RelativeLayout) view;
        // Each required child is looked up in turn; the last id tried is reported if one is missing
        int missingId = R.id.btnBack;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            missingId = R.id.toolBar;
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.toolBar) != null) {
                // The back button lands in the binding's image field, which initListeners reads
                // back as the back button.
                return new ImageItemBinding(root, root, btnBack);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void handleBackPress() {
        if (AppSettings.isIntersBack()) {
            // Queried on each back press, so a changed setting applies without recreating the
            // screen.
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 3));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void initListeners() {
        // The base listeners are set up first, then the view model and task are added.
        super.initListeners();
        // Assigned before the task is launched, so the viewModel field is already set when
        // ColorUpdateTask is created.
        this.viewModel = new ViewModelProvider(this).get(ColorViewModel.class);
        // The task runs on the IO dispatcher as a child of the lifecycle scope, so it ends with the
        // screen.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new ColorUpdateTask(this));

        ImageView backButton = ((ImageItemBinding) this.getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(backButton, "btnBack");
        ClickUtils.setOnClick(backButton, new ActionHandler(this, 12));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppAnalytics.logScreenView("color_scr", "ColorActivity");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new recorder is opened on every start, paired with the release in onStop, so stopping
        // and restarting the screen reopens the microphone.
        mediaRecorder = Microphone.start(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The field is copied and cleared before the recorder is stopped. Another thread reading
        // the volatile field then sees null rather than a recorder in the middle of being stopped.
        MediaRecorder stopped = mediaRecorder;
        mediaRecorder = null;
        Microphone.stop(stopped);
    }
}
