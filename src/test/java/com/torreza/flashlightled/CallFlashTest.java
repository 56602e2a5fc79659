/*
 * Robolectric tests of call flashing: a started CallService turns the camera torch on and off
 * while a ringing phone-state broadcast is in force, and goes dark on IDLE, on OFFHOOK or when the
 * service is destroyed. setUp opens every gate (all-day window, all three ringer modes, battery at
 * 80%), so each test closes one gate and checks whether the torch still lights. Broadcasts are
 * handled by idling the main looper, but blinking is sampled every 10 ms of real time through the
 * shadow camera. One test shifts the default time zone, and tearDown puts it back.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.torreza.flashlightled.services.CallService;
import com.torreza.flashlightled.ui.home.MainActivity;
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraManager;

import app.core.AppSettings;

/** CallService and EventReceiver(4) blink the torch while a call rings, as the settings allow. */
@RunWith(RobolectricTestRunner.class)
public class CallFlashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built so tearDown can restore it after noonHere changes
     * the default zone; without that, later tests in the same JVM would run in the shifted zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ShadowCameraManager camera;
    private ServiceController<CallService> service;

    /** A back camera with a flash, the call flash on for every ringer mode, all day, 150 ms lit and dark. */
    @Before
    public void setUp() {
        // The shadow of the added camera is what watchTorch reads; the torch on camera "0" is then
        // forced off so every test starts dark.
        camera = shadowOf(AppHost.addCameraWithFlash());
        try {
            ((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).setTorchMode("0", false);
        } catch (Exception e) {
            // A failure to reset the torch fails setUp outright instead of letting a test start
            // with an unknown torch state.
            throw new AssertionError(e);
        }
        // all_day true makes the time window irrelevant, and 150 ms lit plus 150 ms dark gives one
        // full cycle every 300 ms, so the 500 ms watch in blinksOnRinging always spans a lit
        // phase; apply updates the in-memory preferences at once.
        AppSettings.preferences.edit().putBoolean("all_day", true).putBoolean("ringtone", true)
                .putBoolean("vibrate", true).putBoolean("mute", true)
                .putInt("flash_on", 150).putInt("flash_off", 150).apply();
        // 80% is well above the 20% boundary that underTwentyPercentOnlyWithBatteryBellow probes.
        battery(80);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // The service is created and started before any broadcast is sent, and it lives for the
        // whole test until tearDown destroys it.
        service = Robolectric.buildService(CallService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        // Destroying the service ends any blinking so it cannot spill into the next test.
        service.destroy();
        TimeZone.setDefault(zone);
    }

    /**
     * The shadow's capacity property is the battery percentage the code under test reads.
     */
    private void battery(int percent) {
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent);
    }

    /**
     * sendBroadcast only queues the intent; idling the main looper delivers it, so the new phone
     * state has taken effect when this returns.
     */
    private void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Watches the torch for millis; 1 if it was lit at some point, plus 2 if it was dark at some point. */
    private int watchTorch(long millis) throws InterruptedException {
        // Bit 1 marks a lit sample and bit 2 a dark one, so 3 means both were seen; 500 ms gives
        // 50 samples, which at 150/150 include both phases.
        int seen = 0;
        for (long t = 0; t < millis; t += 10) {
            seen |= camera.getTorchMode("0") ? 1 : 2;
            Thread.sleep(10);
        }
        return seen;
    }

    /**
     * Reports whether the torch was lit at least once during 500 ms of ringing, then sends IDLE so
     * the next call starts from a quiet state.
     */
    private boolean blinksOnRinging() throws InterruptedException {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        boolean lit = (watchTorch(500) & 1) != 0;
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        return lit;
    }

    /** Local time at noon, so a window of "HH:mm" strings never crosses midnight. */
    private LocalTime noonHere() {
        // Picks the offset that makes the local hour 12: at 07:40 UTC the offset is +5, giving
        // 12:40 local; the minute is unchanged, and UTC hours 0 to 23 give offsets +12 to -11, all
        // valid.
        LocalTime utc = LocalTime.now(ZoneOffset.UTC);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - utc.getHour())));
        return LocalTime.now(TimeZone.getDefault().toZoneId());
    }

    /**
     * Zero-padded to match the stored window format, so 9:05 becomes "09:05".
     */
    private static String hhmm(LocalTime time) {
        return String.format("%02d:%02d", time.getHour(), time.getMinute());
    }

    @Test
    public void ringingBlinksUntilIdleOrOffhookAndStoppingDarkens() throws Exception {
        // The foreground notification's tap intent is an activity stack with MainActivity
        // underneath and AdvanceSettingLightActivity on top.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull("ongoing notification", notification);
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals("its tap opens the advance settings over home", AdvanceSettingLightActivity.class.getName(), stack[1].getComponent().getClassName());
        // 800 ms at 150/150 covers more than two full cycles, so both lit and dark samples must
        // appear.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals("lit and dark in turn", 3, watchTorch(800));
        // The 50 ms pause lets a lit phase already in progress end, after which 400 ms of only
        // dark samples gives 2.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        Thread.sleep(50);
        assertEquals("dark after IDLE", 2, watchTorch(400));

        // The same cycle, but ringing now ends with OFFHOOK, as when the call is answered.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(3, watchTorch(800));
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        Thread.sleep(50);
        assertEquals("dark after OFFHOOK", 2, watchTorch(400));

        // Destroying the service while it still rings must darken the torch without any IDLE or
        // OFFHOOK broadcast.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue((watchTorch(400) & 1) != 0);
        service.destroy();
        Thread.sleep(50);
        assertEquals("dark once the service stops", 2, watchTorch(400));
    }

    @Test
    public void ringingLightsForFlashOnAndDarkensForFlashOff() throws Exception {
        // 300 ms lit and 100 ms dark is a 75% duty cycle, so about 120 samples should split near
        // 90 lit to 30 dark.
        AppSettings.preferences.edit().putInt("flash_on", 300).putInt("flash_off", 100).apply();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        int lit = 0;
        int dark = 0;
        for (int t = 0; t < 120; t++) {
            if (camera.getTorchMode("0")) lit++; else dark++;
            Thread.sleep(10);
        }
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue("lit and dark in turn", lit > 0 && dark > 0);
        // Lit more than twice dark leaves room for timing jitter while still separating 300/100
        // from an even 150/150 split.
        assertTrue("lit for flash_on, dark for flash_off", lit > 2 * dark);
    }

    @Test
    public void blinksOnlyStrictlyInsideTheTimeWindow() throws Exception {
        // Everything below relies on the local time being 12:mm, so a window of 11:00 to 13:00
        // always contains it.
        LocalTime now = noonHere();
        AppSettings.preferences.edit().putBoolean("all_day", false).apply();
        AppSettings.preferences.edit().putString("start_all_day", "11:00").putString("end_all_day", "13:00").apply();
        assertTrue("inside", blinksOnRinging());
        // A window ending at the current minute must not flash: the end is exclusive.
        AppSettings.preferences.edit().putString("start_all_day", "11:00").putString("end_all_day", hhmm(now)).apply();
        assertFalse("the end minute is outside", blinksOnRinging());
        // Starting one minute from now puts now before the start; even at 12:59 the start is
        // 13:00, still before the 13:30 end.
        AppSettings.preferences.edit().putString("start_all_day", hhmm(now.plusMinutes(1))).putString("end_all_day", "13:30").apply();
        assertFalse("before the start", blinksOnRinging());
        // A window starting at the current minute flashes: the start is inclusive.
        AppSettings.preferences.edit().putString("start_all_day", hhmm(now)).putString("end_all_day", "13:30").apply();
        assertTrue("the start minute is inside", blinksOnRinging());
        // A start later than the end wraps over midnight, so 22:00 to 13:00 includes noon.
        AppSettings.preferences.edit().putString("start_all_day", "22:00").putString("end_all_day", "13:00").apply();
        assertTrue("a window over midnight", blinksOnRinging());
        // 22:00 to 06:00 also wraps, but noon lies outside it.
        AppSettings.preferences.edit().putString("start_all_day", "22:00").putString("end_all_day", "06:00").apply();
        assertFalse("outside a window over midnight", blinksOnRinging());
        // With all_day back on, an end of 11:00 that would exclude noon is ignored.
        AppSettings.preferences.edit().putBoolean("all_day", true).putString("end_all_day", "11:00").apply();
        assertTrue("all day ignores the window", blinksOnRinging());
    }

    @Test
    public void eachRingerModeFlashesOnlyWhenItsSwitchIsOn() throws Exception {
        // For each ringer mode, turning only its own key off must stop the flash, and turning only
        // its own key on must restore it, which shows the key matching the current mode decides.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int[] modes = {AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT};
        String[] keys = {"ringtone", "vibrate", "mute"};
        for (int i = 0; i < modes.length; i++) {
            audio.setRingerMode(modes[i]);
            AppSettings.preferences.edit().putBoolean("ringtone", true).putBoolean("vibrate", true).putBoolean("mute", true)
                    .putBoolean(keys[i], false).apply();
            assertFalse(keys[i] + " off", blinksOnRinging());
            AppSettings.preferences.edit().putBoolean("ringtone", false).putBoolean("vibrate", false).putBoolean("mute", false)
                    .putBoolean(keys[i], true).apply();
            assertTrue(keys[i] + " on", blinksOnRinging());
        }
    }

    @Test
    public void underTwentyPercentOnlyWithBatteryBellow() throws Exception {
        // 20% is the boundary and flashes with the defaults; at 19% the flash depends on
        // battery_bellow.
        battery(20);
        assertTrue("20% is enough", blinksOnRinging());
        battery(19);
        AppSettings.preferences.edit().putBoolean("battery_bellow", false).apply();
        assertFalse(blinksOnRinging());
        AppSettings.preferences.edit().putBoolean("battery_bellow", true).apply();
        assertTrue(blinksOnRinging());
    }
}
