/*
 * Tests the main screen. It covers the power image, the stepped FlashSeekBar that picks a
 * FlashMode, the auto-on and keep-on-exit settings, the compass readout from sensor events, and
 * the buttons that open the camera, settings, compass and screen-light screens. Here torchOver
 * advances the paused main looper in 10 ms steps, so the patterns run in looper time rather than
 * with real sleeps. Remote config defaults set by a test are emptied after it, because getInstance
 * returns a shared instance that outlives the test.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torreza.flashlightled.ui.camera.CameraFlashActivity;
import com.torreza.flashlightled.ui.compass.CompassActivity;
import com.torreza.flashlightled.ui.custom.FlashSeekBar;
import com.torreza.flashlightled.ui.main.MainActivity;
import com.torreza.flashlightled.ui.screen_light.ScreenLightActivity;
import com.torreza.flashlightled.ui.settings.SettingsActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.core.AppSettings;
import app.ui.clicks.ClickUtils;
import databinding.ActivityMainBinding;
import flash.FlashMode;

/** The other version's main screen: power image, seek-bar patterns, settings, compass, buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FlashMainTest {
    private CameraManager cameras;

    @Before
    public void addCameraWithFlash() {
        cameras = AppHost.addCameraWithFlash();
    }

    @After
    public void clearRemoteFlags() {
        // Emptying the defaults keeps inters_screen_enable from sending later tests' clicks
        // through the interstitial gate.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    private boolean torch() {
        return shadowOf(cameras).getTorchMode("0");
    }

    /** The torch states seen over millis of main-looper time, sampled every 10 ms. */
    private Set<Boolean> torchOver(long millis) {
        Set<Boolean> seen = new HashSet<>();
        for (long t = 0; t < millis; t += 10) {
            // Idling before each read makes the first sample 10 ms in; a 300 ms window gives 30
            // samples.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            seen.add(torch());
        }
        return seen;
    }

    private static MainActivity start() {
        return (MainActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * The 300 ms idle lets a start that waits behind a short delay happen. The result is null when
     * nothing started.
     */
    private static String click(MainActivity activity, android.view.View button) {
        ClickUtils.lastActionTime = 0;
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Only an ACTION_UP is sent. Releasing at the x stored for a stop selects that stop, so
     * positions.get(5) gives getPositionFlash() 5.
     */
    private static void release(FlashSeekBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() * 0.7f, 0));
    }

    @Test
    public void powerImageTogglesTorchAndSeekStopsSetItsPattern() throws Exception {
        MainActivity activity = start();
        ActivityMainBinding b = activity.getBinding();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("auto-on lights the torch at start", torch());
        assertEquals(R.drawable.img_on, shadowOf(b.imgStart.getDrawable()).getCreatedFromResId());
        AppHost.screenshot(activity, "FlashMainActivity");

        b.imgStart.performClick();
        assertEquals(Set.of(false), torchOver(200));
        assertEquals(R.drawable.img_off, shadowOf(b.imgStart.getDrawable()).getCreatedFromResId());
        b.imgStart.performClick();
        assertEquals("stop 1 lights steadily", Set.of(true), torchOver(300));

        // Stop 5 selects FLASH_5 and stop 0 selects SOS, and the torch blinks in each.
        release(b.sbFlash, b.sbFlash.positions.get(5));
        assertEquals(5, b.sbFlash.getPositionFlash());
        assertEquals(FlashMode.FLASH_5, activity.mainViewModel.flashMode.getValue());
        assertEquals("stop 5 blinks", Set.of(true, false), torchOver(300));
        release(b.sbFlash, b.sbFlash.positions.get(0));
        assertEquals(FlashMode.SOS, activity.mainViewModel.flashMode.getValue());
        assertEquals("SOS blinks", Set.of(true, false), torchOver(1000));
        // The power image turns any pattern off. The 1 s window would show a late on-step of SOS.
        b.imgStart.performClick();
        assertEquals(Set.of(false), torchOver(1000));
    }

    @Test
    public void seekPositionsMapToModes() {
        MainActivity activity = start();
        FlashSeekBar bar = activity.getBinding().sbFlash;
        FlashMode[] expected = {FlashMode.SOS, FlashMode.ALWAYS, FlashMode.FLASH_2, FlashMode.FLASH_3,
                FlashMode.FLASH_4, FlashMode.FLASH_5, FlashMode.FLASH_5};
        for (int position = 0; position < expected.length; position++) {
            bar.flashPosition = position;
            bar.seekListener.onTouchEnd(bar);
            assertEquals("position " + position, expected[position], activity.mainViewModel.flashMode.getValue());
        }
    }

    @Test
    public void autoOnAndKeepOnExitFollowTheirSettings() {
        AppSettings.preferences.edit().putBoolean("auto_flash_on", false).apply();
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no auto-on", torch());
        activity.getBinding().imgStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(torch());
        AppSettings.preferences.edit().putBoolean("flash_on_when_close_app", false).apply();
        org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("stopping turns the torch off", torch());

        AppSettings.preferences.edit().putBoolean("auto_flash_on", true).putBoolean("flash_on_when_close_app", true).apply();
        org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("kept on after leaving", torch());
    }

    @Test
    public void compassLabelFollowsTheSensors() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are added before start so the activity can find them and listen to them.
        shadow.addSensor(accelerometer);
        shadow.addSensor(magnetometer);
        MainActivity activity = start();
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 0f, 9.81f}).build());
        // lying flat, the field's horizontal part 60 degrees east of the top: heading 300, NW
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                .setValues(new float[]{17.32f, 10f, -40f}).build());
        // The label shows whole degrees with a degree sign, and the direction label shows the
        // sector.
        assertEquals("300°", activity.getBinding().txtCoordinate.getText().toString());
        assertEquals("NW", ((android.widget.TextView) activity.findViewById(R.id.txtDirection)).getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = start();
        ActivityMainBinding b = activity.getBinding();
        ClickUtils.lastActionTime = 0;
        b.btnCamera.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivity();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted, the camera opens", CameraFlashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(CameraFlashActivity.class.getName(), click(activity, b.btnCamera));
        assertEquals(SettingsActivity.class.getName(), click(activity, b.btnSettings));
        assertEquals(CompassActivity.class.getName(), click(activity, b.btnCompass));
        assertEquals(ScreenLightActivity.class.getName(), click(activity, b.btnScreenLight));

        // through the interstitial gate: none is loaded, so the screen opens after the short delay
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("inters_screen_enable", true, "inters_screen_interval", 0));
        ClickUtils.lastActionTime = 0;
        b.btnCompass.performClick();
        // Checked before idling: without a loaded ad, the gate holds the start until the looper
        // has run 300 ms.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(CompassActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
