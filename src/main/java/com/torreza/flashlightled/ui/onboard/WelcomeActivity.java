/*
 * Shows the welcome screen. createBinding inflates the layout and checks that the start button and
 * the image exist. initListeners reads that binding back through getBinding, loads the welcome
 * drawable into the image with Glide, and starts loading the home interstitial and native ad pools
 * when their settings flags are on. It then attaches a click dispatcher to the start button.
 */
package com.torreza.flashlightled.ui.onboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads6.AdUnits;
import app.ads2.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.ui.clicks.ClickDispatcher;
import app.ui.binding.WelcomeBinding;
import app.core.AppSettings;

import ads.AdLoadCoordinator;

import com.bumptech.glide.Glide;
import com.torreza.flashlightled.R;
import androidx.viewbinding.ViewBindings;

public final class WelcomeActivity extends BaseActivity {
    @Override
    public ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_welcome, (ViewGroup) null, false);
        // i holds the ID being looked up at each step, so the exception below names the view that
        // was actually missing.
        int i = R.id.btnStart;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnStart);
        if (linearLayout != null) {
            i = R.id.welcomeImg;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.welcomeImg);
            if (imageView != null) {
                return new WelcomeBinding((LinearLayout) inflate, linearLayout, imageView);
            }
        }
        // Reached when either lookup returns null; getResourceName turns the numeric ID into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void initListeners() {
        Glide.with(this).load(R.drawable.welcome).into(((WelcomeBinding) getBinding()).welcomeImg);
        // Each pool is loaded only when its own flag is set, so either one, both or neither may
        // start loading here.
        if (AppSettings.isIntersHome()) {
            AdLoadCoordinator.loadWithDefaults(AdUnits.interHomePool, this, 120000L, 2, null, 8);
        }
        if (AppSettings.isNativeHome()) {
            AdLoadCoordinator.loadWithDefaults(AdUnits.nativeHomePool, this, 120000L, 2, null, 8);
        }
        ((WelcomeBinding) getBinding()).btnStart.setOnClickListener(new ClickDispatcher(this, 11));
    }
}
