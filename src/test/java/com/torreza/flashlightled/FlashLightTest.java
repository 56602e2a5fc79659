/*
 * Tests the light pro screen against a camera with a flash, which AppHost adds before each test.
 * It covers opening the screen from home, the default slider values, the native ad, the flash, DJ
 * and SOS toggles with the torch states they produce, the on and off speed sliders stored in
 * AppSettings, and what survives onStop. The torch is read from the shadow camera manager's mode
 * for camera "0". torchOver samples it with real sleeps, so the tests check which states appear
 * within a window rather than exact timings.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.torreza.flashlightled.ui.FlashLightActivity;
import com.torreza.flashlightled.ui.home.MainActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.AppSettings;
import app.ui.clicks.ClickUtils;
import databinding.ActivityFlashLightBinding;

/** Light pro: the flash, DJ and SOS modes on the camera torch, the speed sliders, leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FlashLightTest {
    /**
     * Replaced before every test, so each test reads its own shadow.
     */
    private CameraManager cameras;

    @Before
    public void addCameraWithFlash() {
        cameras = AppHost.addCameraWithFlash();
    }

    private boolean torch() {
        return shadowOf(cameras).getTorchMode("0");
    }

    /** The torch states seen over millis, sampled every 10 ms once a started loop has had 100 ms to begin. */
    private Set<Boolean> torchOver(long millis) throws InterruptedException {
        // The 100 ms lead-in skips a loop's start. A 400 ms window then gives 40 samples, which is
        // enough to catch both states of a blinking pattern.
        Thread.sleep(100);
        Set<Boolean> seen = new HashSet<>();
        for (long t = 0; t < millis; t += 10) {
            seen.add(torch());
            Thread.sleep(10);
        }
        return seen;
    }

    private static ActivityFlashLightBinding binding(FlashLightActivity activity) {
        return (ActivityFlashLightBinding) activity.getBinding();
    }

    @Test
    public void homeTileOpensLightProWhereModesDriveTheTorchAndBackLeaves() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickUtils.lastActionTime = 0;
        home.findViewById(R.id.btn_light_pro).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FlashLightActivity.class.getName(), next.getComponent().getClassName());
        FlashLightActivity activity = (FlashLightActivity) AppHost.start(next);
        ActivityFlashLightBinding b = binding(activity);
        assertEquals(550f, b.flashSeepSeekbarOn.getValue(), 0f);
        assertEquals("550", b.textFlashOn.getText().toString());
        assertEquals(0f, b.flashSeepSeekbarOff.getValue(), 0f);
        assertEquals("0", b.textFlashOff.getText().toString());
        View adView = activity.findViewById(R.id.native_ad_view);
        for (int waited = 0; waited < 5000 && adView.getVisibility() != View.VISIBLE; waited += 100) {
            AppHost.idle(100);
        }
        assertEquals(View.VISIBLE, b.containerAdsNative.getVisibility());
        assertTrue(adView instanceof NativeAdView);
        assertEquals("the home's preloaded ad fills the slot", View.VISIBLE, adView.getVisibility());

        // Each mode button toggles: the first click starts the mode and the second stops it,
        // leaving the torch off.
        b.flashOn.performClick();
        assertEquals(View.VISIBLE, b.backgroundFlash.getVisibility());
        AppHost.screenshot(activity, "FlashLightActivity-flash");
        assertEquals("flash blinks", Set.of(true, false), torchOver(400));
        b.flashOn.performClick();
        assertEquals(View.GONE, b.backgroundFlash.getVisibility());
        assertEquals("flash off", Set.of(false), torchOver(200));

        b.djOn.performClick();
        assertEquals("the DJ pattern", Set.of(true, false), torchOver(800));
        b.djOn.performClick();
        assertEquals("DJ off", Set.of(false), torchOver(200));

        // Flash mode is off here, so SOS holds the torch steadily instead of blinking; the next
        // test turns flash mode on.
        b.sosOn.performClick();
        assertEquals("SOS alone lights steadily", Set.of(true), torchOver(200));
        b.sosOn.performClick();
        assertFalse(torch());

        // Moving a slider updates its label and stores the value in AppSettings at once.
        b.flashSeepSeekbarOn.setValue(300f);
        assertEquals("300", b.textFlashOn.getText().toString());
        assertEquals(300, AppSettings.getFlashOn());
        b.flashSeepSeekbarOff.setValue(120f);
        assertEquals("120", b.textFlashOff.getText().toString());
        assertEquals(120, AppSettings.getFlashOff());

        // Back is polled like the ad, since finishing waits for the back ad.
        ClickUtils.lastActionTime = 0;
        b.btnBack.performClick();
        for (int waited = 0; waited < 5000 && !activity.isFinishing(); waited += 100) {
            AppHost.idle(100);
        }
        assertTrue("Back finishes after the back ad", activity.isFinishing());
    }

    /** SOS with flash mode on runs the pattern: on for flash_on ms, off for flash_off ms; steady on while flash_off is 0. */
    @Test
    public void patternSteadyAtZeroOffSpeedAndBlinksWithTheSliderSpeeds() throws Exception {
        // The ad slot is switched off, and flash mode is turned on through the view model rather
        // than the button.
        AppSettings.preferences.edit().putBoolean("native_flash_light", false).apply();
        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        ActivityFlashLightBinding b = binding(activity);
        activity.mainViewModel.flashState.setValue(true);

        b.sosOn.performClick();
        assertEquals("flash_off 0 keeps the torch on", Set.of(true), torchOver(600));
        b.sosOn.performClick();
        assertEquals(Set.of(false), torchOver(100));

        b.flashSeepSeekbarOff.setValue(150f);
        b.flashSeepSeekbarOn.setValue(150f);
        b.sosOn.performClick();
        assertEquals("on 150 ms, off 150 ms", Set.of(true, false), torchOver(700));
        b.sosOn.performClick();
        assertEquals(Set.of(false), torchOver(200));

        // At 400 ms on and 50 ms off the torch is lit for about 400 of every 450 ms, which is
        // about 80 of 90 samples. The bound of 60 leaves slack for timing.
        b.flashSeepSeekbarOn.setValue(400f);
        b.flashSeepSeekbarOff.setValue(50f);
        b.sosOn.performClick();
        Thread.sleep(100);
        int lit = 0;
        for (int t = 0; t < 90; t++) {
            if (torch()) lit++;
            Thread.sleep(10);
        }
        assertTrue("on 400 ms, off 50 ms: lit most of the time", lit > 60);
        // Turning SOS off leaves no loop running after the test.
        b.sosOn.performClick();
    }

    @Test
    public void onStopKeepsModesOnlyWhenFlashOnWhenCloseAppIsSet() throws Exception {
        AppSettings.preferences.edit().putBoolean("native_flash_light", false).apply();
        ActivityController<FlashLightActivity> controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        binding(controller.get()).sosOn.performClick();
        controller.pause().stop();
        assertTrue("kept on", torch());
        assertEquals(Boolean.TRUE, controller.get().mainViewModel.sosState.getValue());
        controller.get().onStrobeToggled(false);

        // With the setting false, stopping clears all three mode states and leaves the torch off,
        // while the controller object remains.
        AppSettings.preferences.edit().putBoolean("flash_on_when_close_app", false).apply();
        controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        FlashLightActivity activity = controller.get();
        binding(activity).flashOn.performClick();
        binding(activity).djOn.performClick();
        binding(activity).sosOn.performClick();
        controller.pause().stop();
        assertEquals(Boolean.FALSE, activity.mainViewModel.flashState.getValue());
        assertEquals(Boolean.FALSE, activity.mainViewModel.djState.getValue());
        assertEquals(Boolean.FALSE, activity.mainViewModel.sosState.getValue());
        assertNotNull(activity.flashController);
        assertEquals("all off on leaving", Set.of(false), torchOver(300));
    }
}
