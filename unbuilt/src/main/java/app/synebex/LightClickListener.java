package app.synebex;

import android.content.Context;
import android.view.View;

import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;

import app.listener.ListenerHolder;
import app.ui.binding.AdvanceSettingLightBinding;
import app.visibility.AdVisibilityListener;

/**
 * Click handler for the test controls: kind 0 starts a test run, any other kind stops it.
 */
public final class LightClickListener implements View.OnClickListener {
    public final int kind;
    public final AdvanceSettingLightActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        final AdvanceSettingLightActivity advanceSettingLightActivity = this.activity;
        int i2 = AdvanceSettingLightActivity.defaultState;
        switch (i) {
            case 0:
                // Swaps the buttons and locks both sliders, so the on and off timings cannot
                // change while a test runs.
                ze.c_2.T(advanceSettingLightActivity, "this$0");
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).btnTest.setVisibility(View.GONE);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).btnStop.setVisibility(View.VISIBLE);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).sliderFlashOn.setEnabled(false);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).sliderFlashOff.setEnabled(false);


                Context applicationContext = advanceSettingLightActivity.getApplicationContext();
                ze.c_2.S(applicationContext, "getApplicationContext(...)");
                ListenerHolder listener = new ListenerHolder();
                // Replaces any earlier helper. It is kept on the activity so the stop branch can
                // reach it.
                advanceSettingLightActivity.helper = new AdVisibilityListener(applicationContext, listener);

                FirstCoroutine firstCoroutine = new FirstCoroutine(advanceSettingLightActivity, null);
                // The launched job is kept in flashHelper so the stop branch can reach it.
                advanceSettingLightActivity.flashHelper = ze.h_2.D0(ig.m_2.H(advanceSettingLightActivity), uf.l0_2.a, 0, firstCoroutine, 2);
                break;
            default:
                // Restores the buttons and sliders to their idle state.
                ze.c_2.T(advanceSettingLightActivity, "this$0");
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).btnTest.setVisibility(View.VISIBLE);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).btnStop.setVisibility(View.GONE);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).sliderFlashOn.setEnabled(true);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).sliderFlashOff.setEnabled(true);
                // Both fields are null if stop runs before any test was started, hence the checks.
                uf.l1_2 job = advanceSettingLightActivity.flashHelper;
                if (job != null) {
                    job.a(null);
                }
                AdVisibilityListener adVisibilityListener = advanceSettingLightActivity.helper;
                if (adVisibilityListener != null) {
                    adVisibilityListener.a(false);
                }
                break;
        }
    }

    public LightClickListener(AdvanceSettingLightActivity advanceSettingLightActivity, int i) {
        this.kind = i;
        this.activity = advanceSettingLightActivity;
    }
}
