package com.torreza.flashlightled.ui.disco_light.smooth;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.ActivitySmoothBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads2.ActivityAdCallback;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;

import common.BaseActivity;

import scopes.CoroutineUtils;

import smoothmodel.SmoothStateCollector;
import smoothmodel.SmoothViewModel;

import state.LazyValue;
import state.LazyValues;

import continuation.IoDispatcher;

import app.ads6.AdUnits;

import app.core.AppSettings;

import app.core2.ActionHandler;

import providers.AdHolder;

import runtime.CoroutineLauncher;

import views.ClickBinder;

public final class SmoothActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public boolean flashing;
    public long interval = 50;

    public final LazyValue lock = LazyValues.DEFAULT;

    public SmoothViewModel viewModel;

    /**
     * Builds the binding by checking each required child in order. i always holds the ID being
     * looked up, so the exception names the first view that is missing.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_smooth, null, false);
        int i = R.id.btnBack;
        ImageView imageView = (ImageView) c_2.O(i, inflate);
        if (imageView != null) {
            i = R.id.toolBar;
            AppBarLayout appBarLayout = (AppBarLayout) c_2.O(i, inflate);
            if (appBarLayout != null) {
                // The root RelativeLayout fills two argument positions of the binding.
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                return new ActivitySmoothBinding(relativeLayout, relativeLayout, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void handleBackPress() {
        // With back interstitials on, the default back handling is not called here. The ad pool
        // gets this activity and an ActivityAdCallback instead.
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 9));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void initListeners() {
        super.initListeners();
        // Assigned before the collector is launched, so it is already set when the collector
        // starts.
        this.viewModel = (SmoothViewModel) new AdHolder(this).get(SmoothViewModel.class);
        CoroutineLauncher.launch(CoroutineUtils.lifecycleScope(this), IoDispatcher.dispatcher, 0, new SmoothStateCollector(this, null), 2);
        ImageView imageView = ((ActivitySmoothBinding) getBinding()).btnBack;
        ClickBinder.setOnClick(imageView, new ActionHandler(this, 20));
    }

    @Override
    public final void onResume() {
        super.onResume();
        d_2.F("smooth_scr", "SmoothActivity");
    }
}
