/*
 * Shows a screen where one of four color options is picked from a radio group and a start button
 * is pressed, with a Torch created for this activity. The constructor builds four fixed six-entry
 * palettes of boxed ints: two orderings of the same six hues, one that alternates three hues with
 * black, and one that alternates white with black. initListeners creates the torch first, then
 * wires the back button and the start button. The start button's ClickDispatcher receives this
 * activity, so it can reach the palettes, the torch and the job field.
 */
package com.torreza.flashlightled.ui.disco_light.sync;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.ActivitySyncBinding;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ads2.BaseActivity;
import app.ads2.ActivityAdCallback;

import com.torreza.flashlightled.R;

import kotlinx.coroutines.Job;

import camera.Torch;

import app.ads6.AdUnits;

import app.core.AppSettings;

import app.ui.clicks.ClickDispatcher;

import app.core2.ActionHandler;

import app.ui.clicks.ClickUtils;
import androidx.viewbinding.ViewBindings;

public final class SyncActivity extends BaseActivity {
    public boolean isFlashing;
    public Torch torch;
    /**
     * Each palette has six entries packed by Color.rgb with alpha 255; for example, rgb(0, 128,
     * 255) gives 0xFF0080FF.
     */
    public final Integer[] palette1;
    public final Integer[] palette2;
    public final Integer[] palette3;
    public final Integer[] palette4;
    /**
     * Holds a coroutine Job handle; through this reference the job can be cancelled or awaited.
     */
    public Job syncJob;

    public SyncActivity() {
        Integer azure = Integer.valueOf(Color.rgb(0, 128, 255));
        Integer orange = Integer.valueOf(Color.rgb(255, 128, 0));
        Integer lime = Integer.valueOf(Color.rgb(128, 255, 0));
        Integer yellow = Integer.valueOf(Color.rgb(255, 255, 0));
        Integer magenta = Integer.valueOf(Color.rgb(255, 0, 255));
        Integer rose = Integer.valueOf(Color.rgb(255, 0, 127));
        this.palette1 = new Integer[]{azure, orange, lime, yellow, magenta, rose};
        // palette2 reuses the same six Integer objects as palette1 in another order, starting with
        // rose and ending with magenta.
        this.palette2 = new Integer[]{rose, orange, yellow, lime, azure, magenta};
        // This has the same value as rose but is a separate boxed object. Integer.valueOf only
        // caches -128 to 127, and packed colors with full alpha are negative far below that.
        // equals still treats the two as equal.
        Integer strobeRose = Integer.valueOf(Color.rgb(255, 0, 127));
        Integer black = Integer.valueOf(Color.rgb(0, 0, 0));
        // Colors alternate with black, so stepping through the array puts a dark entry between
        // every two colors.
        this.palette3 = new Integer[]{strobeRose, black, orange, black, yellow, black};
        Integer white = Integer.valueOf(Color.rgb(255, 255, 255));
        this.palette4 = new Integer[]{white, black, white, black, white, black};
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_sync, null, false);
        int i = R.id.btnBack;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            // All four radio buttons must exist, but only the group is kept in the binding, so the
            // chosen option is read through the group.
            i = R.id.color_options;
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(inflate, i);
            if (radioGroup != null) {
                i = R.id.radio_opion1;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(inflate, i);
                if (radioButton != null) {
                    i = R.id.radio_opion2;
                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(inflate, i);
                    if (radioButton2 != null) {
                        i = R.id.radio_opion3;
                        RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(inflate, i);
                        if (radioButton3 != null) {
                            i = R.id.radio_opion4;
                            RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(inflate, i);
                            if (radioButton4 != null) {
                                i = R.id.start_btn;
                                Button button = (Button) ViewBindings.findChildViewById(inflate, i);
                                if (button != null) {
                                    i = R.id.text;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                    if (textView != null) {
                                        LinearLayout linearLayout = (LinearLayout) inflate;
                                        return new ActivitySyncBinding(linearLayout, linearLayout, imageView, radioGroup, button, textView);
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
    public final void handleBackPress() {
        // Back handling matches the other disco screens, here with callback code 11.
        if (AppSettings.isIntersBack()) {
            AdUnits.interBackPool.show(this, true, true, new ActivityAdCallback(this, 11));
        } else {
            super.handleBackPress();
        }
    }

    @Override
    public final void initListeners() {
        // Created before the click listeners are attached, so torch is set by the time any
        // of them fires.
        this.torch = new Torch(this, null);
        ClickUtils.setOnClick(((ActivitySyncBinding) getBinding()).btnBack, new ActionHandler(this, 22));
        ActivitySyncBinding activitySyncBinding = (ActivitySyncBinding) getBinding();
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 9);
        activitySyncBinding.startBtn.setOnClickListener(clickDispatcher);
    }
}
