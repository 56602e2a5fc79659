/*
 * Shows a strobe screen with a back button, a color-strobe button and a dot-strobe view.
 * initListeners gets the StrobeViewModel from a ViewModelProvider scoped to this activity, so the
 * same instance survives configuration changes. It then routes color-strobe clicks through a
 * ClickDispatcher and back-button clicks through an ActionHandler. Back presses show an
 * interstitial from the shared back pool when the setting allows it.
 */
package com.torreza.flashlightled.ui.disco_light.strobe;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.ActivityStrobeBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads2.ActivityAdCallback;

import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;

import app.ads2.BaseActivity;

import strobemodel.StrobeViewModel;

import kotlin.random.Random;

import app.ads6.AdUnits;

import app.core.AppSettings;

import app.ui.clicks.ClickDispatcher;

import app.core2.ActionHandler;

import androidx.lifecycle.ViewModelProvider;

import app.ui.clicks.ClickUtils;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

public final class StrobeActivity extends BaseActivity {
    public StrobeViewModel strobeViewModel;
    public long interval = 50;

    public final Random random = Random.Default;

    @Override
    public final ViewBinding createBinding() {
        // i always holds the id being looked up, so the thrown message names the first missing
        // view. For example, if btnDotStrobe is absent the chain stops there and toolBar is never
        // checked.
        View inflate = getLayoutInflater().inflate(R.layout.activity_strobe, null, false);
        int i = R.id.btnBack;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = R.id.btnColorStrobe;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
            if (linearLayout != null) {
                i = R.id.btnDotStrobe;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                if (imageView2 != null) {
                    i = R.id.toolBar;
                    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, i);
                    if (appBarLayout != null) {
                        // The root RelativeLayout fills the first two constructor arguments.
                        RelativeLayout relativeLayout = (RelativeLayout) inflate;
                        return new ActivityStrobeBinding(relativeLayout, relativeLayout, imageView, linearLayout, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void handleBackPress() {
        // When the setting is on, back is handed to the interstitial with an ActivityAdCallback
        // built with this and 10; otherwise the default back handling runs at once.
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 10));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void initListeners() {
        super.initListeners();
        this.strobeViewModel = new ViewModelProvider(this).get(StrobeViewModel.class);
        ActivityStrobeBinding activityStrobeBinding = (ActivityStrobeBinding) getBinding();
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 8);
        activityStrobeBinding.btnColorStrobe.setOnClickListener(clickDispatcher);
        ClickUtils.setOnClick(((ActivityStrobeBinding) getBinding()).btnBack, new ActionHandler(this, 21));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppAnalytics.logScreenView("strobe_scr", "StrobeActivity");
    }
}
