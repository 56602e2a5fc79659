/*
 * Runs the flash test on the advanced light screen: kind 0 starts it and every other kind stops
 * it. Starting swaps the test button for the stop button, locks both duration sliders, creates a
 * torch and launches the polling coroutine. Stopping reverses the buttons and sliders, cancels
 * that coroutine and turns the torch off. The torch and job are kept on the activity so that both
 * branches can reach them.
 */
package app.synebex;

import android.content.Context;
import android.view.View;

import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;

import app.ui.binding.AdvanceSettingLightBinding;
import camera.Torch;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

public final class LightClickListener implements View.OnClickListener {
    public final int kind;
    public final AdvanceSettingLightActivity activity;

    @Override
    public final void onClick(View view) {
        final AdvanceSettingLightActivity advanceSettingLightActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The sliders are disabled for as long as the test runs, so the on and off
                // durations cannot be changed until stop is pressed.
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity, "this$0");
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).btnTest.setVisibility(View.GONE);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).btnStop.setVisibility(View.VISIBLE);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).sliderFlashOn.setEnabled(false);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).sliderFlashOff.setEnabled(false);


                Context applicationContext = advanceSettingLightActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // A new torch is made on each start, replacing the one from any earlier test.
                advanceSettingLightActivity.torch = new Torch(applicationContext, null);

                // The launched job is kept in testFlashJob so the stop branch can reach it.
                advanceSettingLightActivity.testFlashJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(advanceSettingLightActivity), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> SyneBexPollingCoroutineKt.syneBexPolling(scope, advanceSettingLightActivity, continuation));
                break;
            default:
                Intrinsics.checkNotNullParameter(advanceSettingLightActivity, "this$0");
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).btnTest.setVisibility(View.VISIBLE);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).btnStop.setVisibility(View.GONE);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).sliderFlashOn.setEnabled(true);
                ((AdvanceSettingLightBinding) advanceSettingLightActivity.getBinding()).sliderFlashOff.setEnabled(true);
                // The job is null if stop is pressed before any test was started, so the cancel is
                // skipped.
                Job job = advanceSettingLightActivity.testFlashJob;
                if (job != null) {
                    job.cancel(null);
                }
                // The torch is switched off after the cancel, so the light ends up off whatever
                // state the cancelled job left it in.
                Torch torch = advanceSettingLightActivity.torch;
                if (torch != null) {
                    torch.setFlashOn(false);
                }
                break;
        }
    }

    public LightClickListener(AdvanceSettingLightActivity advanceSettingLightActivity, int kind) {
        this.kind = kind;
        this.activity = advanceSettingLightActivity;
    }
}
