/*
 * Shows a screen with a back button and keeps a microphone MediaRecorder open while the activity
 * is started. initListeners gets the SmoothViewModel and launches a SmoothColorTask for this
 * activity on the IO dispatcher inside the lifecycle scope, so that coroutine is cancelled when
 * the activity is destroyed. onStart opens the recorder. onStop clears the field before stopping
 * the recorder, so outside the started state the field is null.
 */
package com.torreza.flashlightled.ui.disco_light.smooth;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.ImageItemBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads2.ActivityAdCallback;

import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;

import android.media.MediaRecorder;

import app.ads2.BaseActivity;
import app.disco.Microphone;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import smoothmodel.SmoothColorTask;
import smoothmodel.SmoothViewModel;

import kotlin.random.Random;

import app.ads6.AdUnits;

import app.core.AppSettings;

import app.core2.ActionHandler;

import app.ui.clicks.ClickUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

public final class SmoothActivity extends BaseActivity {
    public boolean flashing;
    public long interval = 50;

    public final Random random = Random.Default;

    public SmoothViewModel viewModel;

    /**
     * The microphone while the screen is started; its maxAmplitude is the level.
     */
    public volatile MediaRecorder mediaRecorder;

    @Override
    public final ViewBinding createBinding() {
        // Each lookup first stores its id in i, so the exception below names the first required
        // view that was not found. toolBar must exist but is not kept in the binding, whose image
        // field is the back button.
        View inflate = getLayoutInflater().inflate(R.layout.activity_smooth, null, false);
        int i = R.id.btnBack;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = R.id.toolBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, i);
            if (appBarLayout != null) {
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                return new ImageItemBinding(relativeLayout, relativeLayout, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void handleBackPress() {
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 9));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void initListeners() {
        super.initListeners();
        this.viewModel = new ViewModelProvider(this).get(SmoothViewModel.class);
        // The task runs off the main thread and receives this activity, so it can reach the
        // activity's fields from there.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SmoothColorTask(this));
        ClickUtils.setOnClick(((ImageItemBinding) getBinding()).image, new ActionHandler(this, 20));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppAnalytics.logScreenView("smooth_scr", "SmoothActivity");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Written on the main thread; volatile makes the new recorder visible to code on other
        // threads, such as the IO coroutine, on their next read.
        mediaRecorder = Microphone.start(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The field is nulled before the recorder is stopped, so a concurrent reader sees null
        // rather than a recorder that is in the middle of being stopped.
        MediaRecorder stopped = mediaRecorder;
        mediaRecorder = null;
        Microphone.stop(stopped);
    }
}
