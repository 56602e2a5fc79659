/*
 * Lets the user pick one of five siren modes and exposes, as public fields, one MediaPlayer and
 * five Jobs, one per tone. createBinding inflates the layout and checks all required buttons, dot
 * images and the toolbar. initListeners gives each button a SirenModeClickListener built from this
 * activity and a mode number, Back included. The MediaPlayer is released in onDestroy, a back
 * press may first show an interstitial ad, and each resume logs a screen view.
 */
package com.torreza.flashlightled.ui.disco_light.siren;

import app.ui.binding.SirenBinding;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads2.ActivityAdCallback;
import app.ads2.BaseActivity;

import app.ads6.AdUnits;

import app.core.AppSettings;

import app.siren.SirenModeClickListener;

import com.torreza.flashlightled.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

import kotlinx.coroutines.Job;

import app.ui.clicks.ClickUtils;
import androidx.viewbinding.ViewBindings;
import analytics.AppAnalytics;

/**
 * SirenActivity lets the user switch between different siren types (Siren, Police, Warning, War, Fire)
 * using UI buttons, and holds the {@link MediaPlayer} used for playback.
 * <p>
 * This Activity also handles back press interception to optionally show an ad before exiting.
 * </p>
 */
public final class SirenActivity extends BaseActivity {
    /**
     * These fields are public, so code that is given this activity, such as the listeners created
     * in initListeners, can reach them.
     */
    public Job fireTone;
    public Job policeTone;
    /**
     * Null until it is assigned elsewhere; onDestroy releases it only when it is non-null.
     */
    public MediaPlayer mediaPlayer;
    public Job sirenTone;
    public Job warTone;
    public Job warningTone;

    @Override
    public final ViewBinding createBinding() {
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_siren, null, false);
        // i is set to each ID before its lookup, so when the chain falls through, the exception
        // names the first missing view. Lookups go btnBack, the five buttons, then the five dots.
        int i = R.id.btnBack;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = R.id.btnFire;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
            if (linearLayout != null) {
                i = R.id.btnPolice;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                if (linearLayout2 != null) {
                    i = R.id.btnSiren;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                    if (linearLayout3 != null) {
                        i = R.id.btnWar;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                        if (linearLayout4 != null) {
                            i = R.id.btnWarning;
                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                            if (linearLayout5 != null) {
                                i = R.id.dotFire;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                if (imageView2 != null) {
                                    i = R.id.dotPolice;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                    if (imageView3 != null) {
                                        i = R.id.dotSiren;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                        if (imageView4 != null) {
                                            i = R.id.dotWar;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                            if (imageView5 != null) {
                                                i = R.id.dotWarning;
                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                                if (imageView6 != null) {
                                                    // The root RelativeLayout is passed twice, as the
                                                    // binding root and as its last field.
                                                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                    // The toolbar must exist but is not stored; if it is
                                                    // absent, i becomes its ID for the message below.
                                                    if (((AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.toolBar)) != null) {
                                                        return new SirenBinding(relativeLayout, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, imageView2, imageView3, imageView4, imageView5, imageView6, relativeLayout);
                                                    }
                                                    i = R.id.toolBar;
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
        // Reached only when a lookup returned null; getResourceName converts the stored ID into a
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Intercepts the back press action. If interstitial ads for Back are enabled,
     * an ad is shown through the back ad pool; otherwise the default back action runs.
     */
    @Override
    public final void handleBackPress() {
        if (AppSettings.isIntersBack()) {
            // The callback is built from this activity and 8; the default back handling is not
            // called on this branch.
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 8));
        } else {
            super.handleBackPress();
        }
    }

    /**
     * Sets up click listeners for the siren type buttons and back button.
     */
    @Override
    public final void initListeners() {
        LinearLayout btnSiren = ((SirenBinding) this.getBinding()).btnSiren;
        // Modes are numbered 0 Siren, 1 Police, 2 Warning, 3 War and 4 Fire, which differs from
        // the lookup order in createBinding. Back uses the same listener class with 5.
        ClickUtils.setOnClick(btnSiren, new SirenModeClickListener(this, 0));

        ClickUtils.setOnClick(((SirenBinding) this.getBinding()).btnPolice, new SirenModeClickListener(this, 1));

        ClickUtils.setOnClick(((SirenBinding) this.getBinding()).btnWarning, new SirenModeClickListener(this, 2));

        ClickUtils.setOnClick(((SirenBinding) this.getBinding()).btnWar, new SirenModeClickListener(this, 3));

        ClickUtils.setOnClick(((SirenBinding) this.getBinding()).btnFire, new SirenModeClickListener(this, 4));

        ClickUtils.setOnClick(((SirenBinding) this.getBinding()).btnBack, new SirenModeClickListener(this, 5));
    }

    /**
     * Releases the media player when the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // super.onDestroy() runs first. The player is read once into a local so that the null
        // check and release act on the same object. Any exception from release is printed instead
        // of thrown, so teardown goes on. The field still points at the released player afterward.
        try {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.release();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, including returns from other screens.
        String type = "siren_scr";
        AppAnalytics.logScreenView(type, "SirenActivity");
    }
}
