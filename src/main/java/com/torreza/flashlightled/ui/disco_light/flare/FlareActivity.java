package com.torreza.flashlightled.ui.disco_light.flare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.media.MediaRecorder;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.ads2.ActivityAdCallback;

import app.ads6.AdUnits;

import app.core.AppSettings;

import app.core2.ActionHandler;

import app.ads2.BaseActivity;
import app.disco.Microphone;

import app.flare.FlareLevelLoopKt;
import app.flare.FlareViewModel;

import app.ui.binding.ImageItemBinding;

import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.clicks.ClickUtils;

import kotlin.random.Random;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

public final class FlareActivity extends BaseActivity {
    public final Random random = Random.Default;

    /**
     * 50 ms per interval is 20 intervals per second.
     */
    public long flashIntervalMs = 50L;

    public FlareViewModel flareViewModel;

    /**
     * The microphone while the screen is started; its maxAmplitude is the level.
     */
    public volatile MediaRecorder mediaRecorder;

    /**
     * Applies a predefined color preset based on the given index.
     *
     * <p>Uses a fixed list of color presets and sets the color in {@link FlareViewModel}.
     * If the index is out of range, it defaults to full white.</p>
     *
     * @param activity   Activity whose view model receives the color.
     * @param colorIndex Index of the predefined color.
     */
    public static final void applyColorPreset(FlareActivity activity, int colorIndex) {
        // Predefined vibrant color set
        switch (colorIndex) {
            // Valid indices are 0 to 10; negatives and anything above 10 fall through to the
            // default branch. This dereferences flareViewModel, so calling it before initListeners
            // has assigned the field throws a NullPointerException.
            case 0 -> activity.flareViewModel.setColor(255, 0, 0);        // Red
            case 1 -> activity.flareViewModel.setColor(255, 128, 0);      // Orange
            case 2 -> activity.flareViewModel.setColor(255, 255, 0);      // Yellow
            case 3 -> activity.flareViewModel.setColor(128, 255, 0);      // Lime
            case 4 -> activity.flareViewModel.setColor(0, 255, 0);        // Green
            case 5 -> activity.flareViewModel.setColor(0, 255, 128);      // Sea Green
            case 6 -> activity.flareViewModel.setColor(0, 128, 255);      // Sky Blue
            case 7 -> activity.flareViewModel.setColor(0, 0, 255);        // Blue
            case 8 -> activity.flareViewModel.setColor(127, 0, 255);      // Violet
            case 9 -> activity.flareViewModel.setColor(255, 0, 255);      // Magenta
            case 10 -> activity.flareViewModel.setColor(255, 0, 127);     // Pink
            default -> activity.flareViewModel.setColor(255, 255, 255);   // White
        }
    }

    /**
     * Handles Back press action.
     * <p>
     * If interstitial ads for Back are enabled in settings,
     * an ad is shown through the back ad pool; otherwise
     * the default back action is executed.
     * </p>
     */
    @Override
    public final void handleBackPress() {
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 4));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String type = "flare_scr";
        AppAnalytics.logScreenView(type, "FlareActivity");
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_flare, null, false);
        int i = R.id.btnBack;
        // i always holds the ID being looked up, so the exception below names the first required
        // view that was not found.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnBack);
        if (imageView != null) {
            if (((AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.toolBar)) != null) {
                // The inflated root is passed twice, as the binding root and as a layout field.
                // The layout's root must stay a RelativeLayout or this cast fails.
                return new ImageItemBinding((RelativeLayout) inflate, (RelativeLayout) inflate, imageView);
            }
            i = R.id.toolBar;
        }
        // Reached only when a required view is absent. The toolbar is checked here but not kept in
        // the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initListeners() {
        super.initListeners();
        // Assigned before the loop is launched, so anything the loop does with this activity finds
        // the view model already set.
        flareViewModel = new ViewModelProvider(this).get(FlareViewModel.class);
        // The loop is launched with the IO dispatcher, off the main thread. Any view change it
        // makes has to be moved back to the main thread.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> FlareLevelLoopKt.flareLevelLoop(scope, this, continuation));

        ClickUtils.setOnClick(((ImageItemBinding) this.getBinding()).image, new ActionHandler(this, 16));
    }

    @Override
    public final void onStart() {
        super.onStart();
        mediaRecorder = Microphone.start(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        MediaRecorder stopped = mediaRecorder;
        mediaRecorder = null;
        Microphone.stop(stopped);
    }
}
