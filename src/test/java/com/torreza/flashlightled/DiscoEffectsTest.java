/*
 * Robolectric tests of four disco screens (Siren, Sync, Gradient, Shake), each built directly and
 * observed through its background drawable, the torch of camera "0" and its media player or sensor
 * listener while time passes. run interleaves real sleeps with idling the main looper, so both
 * work on real time and posted main-thread work move forward together. A flash camera is added
 * before every test, and the accelerometer field is set only by the shake test. Some effects are
 * driven by coroutine Jobs that the activities expose, and the tests check that switching a mode
 * cancels the previous Job.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import com.torreza.flashlightled.ui.disco_light.gradient.GradientActivity;
import com.torreza.flashlightled.ui.disco_light.shake.ShakeActivity;
import com.torreza.flashlightled.ui.disco_light.siren.SirenActivity;
import com.torreza.flashlightled.ui.disco_light.sync.SyncActivity;

import app.core.AppSettings;
import app.ui.binding.ActivitySyncBinding;
import app.ui.binding.SirenBinding;
import app.ui.clicks.ClickUtils;
import databinding.GradientBinding;
import databinding.ShakeBinding;
import viewmodel.ShakeViewModel;
import kotlinx.coroutines.Job;

/** Siren, Sync, Gradient, Shake, each started as the disco menu starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoEffectsTest {
    /**
     * Read by the sync tests to see the torch switch on and off.
     */
    private CameraManager cameraManager;

    @Before
    public void setUp() {
        // A back camera with a flash, so the torch can be read.
        cameraManager = AppHost.addCameraWithFlash();
    }

    /**
     * Zeroing the shared timestamp before each click keeps consecutive test clicks from
     * interfering.
     */
    private static void click(View view) {
        ClickUtils.lastActionTime = 0;
        view.performClick();
    }

    /** Lets the main looper and the effect's background loop run for about millis of real time. */
    private static void run(long millis) throws InterruptedException {
        // Each round sleeps 10 ms of real time and then advances the looper clock by 10 ms, so
        // run(100) is about ten rounds; the deadline is checked before each round, so one round
        // may run past it.
        long end = System.nanoTime() + millis * 1_000_000L;
        while (System.nanoTime() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Throws ClassCastException unless the background is a ColorDrawable; callers either check
     * first or rely on the effect having set a plain colour.
     */
    private static int colorOf(Drawable background) {
        return ((ColorDrawable) background).getColor();
    }

    /**
     * Layer 0 of a TransitionDrawable is the colour a fade starts from, so a red first layer means
     * a fade from red is under way.
     */
    private static int firstLayer(View root) {
        return colorOf(((TransitionDrawable) root.getBackground()).getDrawable(0));
    }

    /**
     * Registers a 200 ms clip under the resource URI built from the package and resId, so a player
     * pointed at that raw resource can be prepared in the shadow.
     */
    private static void registerSound(int resId) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.torreza.flashlightled/" + resId),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void sirenModeShowsItsDotPlaysItsSoundAndFadesItsColours() throws Exception {
        registerSound(R.raw.siren);
        registerSound(R.raw.police);
        // The controller is kept so the test can later drive pause, stop and destroy.
        ActivityController<SirenActivity> controller = Robolectric.buildActivity(SirenActivity.class).setup();
        SirenActivity activity = controller.get();
        SirenBinding binding = (SirenBinding) activity.getBinding();

        // Choosing siren shows only its selection dot and starts its sound looping.
        click(binding.btnSiren);
        List<View> dots = Arrays.asList(binding.sirenSelected, binding.policeSelected, binding.alarmSelected,
                binding.biohazardSelected, binding.fireSelected);
        for (View dot : dots) {
            assertEquals(dot == binding.sirenSelected ? View.VISIBLE : View.GONE, dot.getVisibility());
        }
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());
        assertEquals(R.raw.siren, ((ShadowMediaPlayer) Shadow.extract(activity.mediaPlayer)).getSourceResId());
        // The siren pair: red fading to black, then black back to red.
        boolean sawRed = false;
        boolean sawBlack = false;
        // Polls for up to 40 x 100 ms, about 4 s, stopping early once both fade colours have been
        // seen.
        for (int i = 0; i < 40 && !(sawRed && sawBlack); i++) {
            run(100);
            // Between fades the background may not be a TransitionDrawable, so only fades are
            // sampled.
            if (binding.root.getBackground() instanceof TransitionDrawable) {
                int first = firstLayer(binding.root);
                sawRed |= first == Color.RED;
                sawBlack |= first == Color.BLACK;
            }
        }
        assertTrue(sawRed && sawBlack);
        AppHost.screenshot(activity, "SirenActivity");

        // Another mode moves the one dot, swaps the sound and cancels the first loop.
        click(binding.btnPolice);
        // Exactly one dot is visible after the switch, now the police one.
        for (View dot : dots) {
            assertEquals(dot == binding.policeSelected ? View.VISIBLE : View.GONE, dot.getVisibility());
        }
        assertEquals(R.raw.police, ((ShadowMediaPlayer) Shadow.extract(activity.mediaPlayer)).getSourceResId());
        // Switching modes cancels the siren's Job.
        assertTrue(activity.sirenTone.isCancelled());
        // After 1.2 s the police fade has started, from blue or from red.
        run(1200);
        int first = firstLayer(binding.root);
        assertTrue(first == Color.BLUE || first == Color.RED);
        // The same mode again replaces its own loop.
        Job policeLoop = activity.policeTone;
        // Clicking police again cancels the Job it held and starts a new active one.
        click(binding.btnPolice);
        assertTrue(policeLoop.isCancelled());
        assertTrue(activity.policeTone.isActive());

        // The shadow is extracted before destroy so its state can still be read afterwards; END is
        // the state a released MediaPlayer reaches.
        ShadowMediaPlayer player = Shadow.extract(activity.mediaPlayer);
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    /**
     * Counts replacements of the background by identity, so a new drawable of the same colour also
     * counts, and returns the count with the final colour, which must be a ColorDrawable.
     */
    private static int[] colourChanges(SyncActivity activity, long millis) throws InterruptedException {
        View root = ((ActivitySyncBinding) activity.getBinding()).colorView;
        int changes = 0;
        // If the background never changes, the count is 0 and the colour is the starting
        // background.
        Drawable last = root.getBackground();
        long end = System.nanoTime() + millis * 1_000_000L;
        while (System.nanoTime() < end) {
            run(10);
            if (root.getBackground() != last) {
                last = root.getBackground();
                changes++;
            }
        }
        return new int[]{changes, colorOf(last)};
    }

    @Test
    public void syncStrobesThePaletteAndTheTorchUntilStopped() throws Exception {
        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
        ActivitySyncBinding binding = (ActivitySyncBinding) activity.getBinding();
        // Option 4 is the one that strobes the torch together with white and black.
        binding.radioGroup.check(R.id.radio_opion4);
        click(binding.startBtn);
        // While running, the button reads Stop and the options are hidden.
        assertEquals("Stop", binding.startBtn.getText().toString());
        assertEquals(View.INVISIBLE, binding.radioGroup.getVisibility());
        boolean torchOn = false;
        boolean torchOff = false;
        boolean white = false;
        boolean black = false;
        // Polls for up to 100 x 20 ms, about 2 s, until both torch states and both colours have
        // been seen.
        for (int i = 0; i < 100 && !(torchOn && torchOff && white && black); i++) {
            run(20);
            if (binding.colorView.getBackground() instanceof ColorDrawable) {
                white |= colorOf(binding.colorView.getBackground()) == Color.WHITE;
                black |= colorOf(binding.colorView.getBackground()) == Color.BLACK;
            }
            torchOn |= shadowOf(cameraManager).getTorchMode("0");
            torchOff |= !shadowOf(cameraManager).getTorchMode("0");
        }
        assertTrue("white and black alternate", white && black);
        assertTrue("the torch toggles", torchOn && torchOff);
        AppHost.screenshot(activity, "SyncActivity");

        // Stop switches the torch off, restores the primary background, shows the options again
        // and leaves nothing running, as the 300 ms wait confirms.
        click(binding.startBtn);
        assertEquals("Start", binding.startBtn.getText().toString());
        assertEquals(View.VISIBLE, binding.radioGroup.getVisibility());
        assertEquals(View.VISIBLE, binding.optionsTitle.getVisibility());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        int stopped = colorOf(binding.colorView.getBackground());
        assertEquals(activity.getColor(R.color.primary_background), stopped);
        run(300);
        assertEquals("nothing runs after Stop", stopped, colorOf(binding.colorView.getBackground()));
    }

    @Test
    public void syncOptionsRunTheirPalettesAtTheirPeriods() throws Exception {
        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
        ActivitySyncBinding binding = (ActivitySyncBinding) activity.getBinding();

        // Option 2 holds each colour for a second; option 1 changes every 100 ms.
        binding.radioGroup.check(R.id.radio_opion2);
        // 1500 ms at one change per second allows one or two changes, depending on where the
        // period falls.
        click(binding.startBtn);
        int[] slow = colourChanges(activity, 1500);
        assertTrue("slow: " + slow[0], slow[0] >= 1 && slow[0] <= 2);
        assertTrue(Arrays.asList(activity.palette2).contains(slow[1]));
        // Each run is stopped with the same button before the next option is checked.
        click(binding.startBtn);

        binding.radioGroup.check(R.id.radio_opion1);
        click(binding.startBtn);
        // At 100 ms per change, 1500 ms would give about 15 changes; at least 5 leaves room for
        // slow scheduling.
        int[] fast = colourChanges(activity, 1500);
        assertTrue("fast: " + fast[0], fast[0] >= 5);
        assertTrue(Arrays.asList(activity.palette1).contains(fast[1]));
        // Only option 4 was seen to drive the torch; the colour options must leave it off.
        assertFalse("colour options leave the torch off", shadowOf(cameraManager).getTorchMode("0"));
        click(binding.startBtn);

        binding.radioGroup.check(R.id.radio_opion3);
        click(binding.startBtn);
        // Option 3 must also change at least 5 times, here within 1 s.
        int[] strobe = colourChanges(activity, 1000);
        assertTrue("strobe: " + strobe[0], strobe[0] >= 5);
        assertTrue(Arrays.asList(activity.palette3).contains(strobe[1]));
        click(binding.startBtn);
    }

    @Test
    public void gradientMovesAndExtraCyclesItsType() throws Exception {
        // After 600 ms the background is a sweep gradient of 7 colours, and after another 600 ms
        // its colour order has changed.
        GradientActivity activity = Robolectric.buildActivity(GradientActivity.class).setup().get();
        GradientBinding binding = (GradientBinding) activity.getBinding();
        run(600);
        GradientDrawable first = (GradientDrawable) binding.root.getBackground();
        assertEquals(7, first.getColors().length);
        assertEquals(GradientDrawable.SWEEP_GRADIENT, first.getGradientType());
        run(600);
        GradientDrawable later = (GradientDrawable) binding.root.getBackground();
        assertNotEquals("the colours move", Arrays.toString(first.getColors()), Arrays.toString(later.getColors()));
        AppHost.screenshot(activity, "GradientActivity");

        // Each click on extra advances the label and the type: i = 0 gives "2" and radial, i = 1
        // gives "3" and linear, i = 2 gives "1" and back to sweep.
        int[] types = {GradientDrawable.RADIAL_GRADIENT, GradientDrawable.LINEAR_GRADIENT, GradientDrawable.SWEEP_GRADIENT};
        for (int i = 0; i < 3; i++) {
            binding.extra.performClick();
            assertEquals(String.valueOf((i + 1) % 3 + 1), binding.extra.getText().toString());
            run(200);
            assertEquals(types[i], ((GradientDrawable) binding.root.getBackground()).getGradientType());
        }
    }

    /**
     * Set only by the shake test, which shake reads when building events.
     */
    private Sensor accelerometer;

    /**
     * Acceleration of g times GRAVITY_EARTH on x only, stamped with the current time; 1.4 gives
     * about 13.7 m/s^2.
     */
    private SensorEvent shake(float g) {
        return SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{g * SensorManager.GRAVITY_EARTH, 0f, 0f}).setTimestamp(System.nanoTime()).build();
    }

    @Test
    public void shakeCountsShakesAboveThresholdAndPaintsAPresetColour() throws Exception {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        // The sensor is added before the activity is set up, so it exists when the activity
        // registers its listener.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        ActivityController<ShakeActivity> controller = Robolectric.buildActivity(ShakeActivity.class).setup();
        ShakeActivity activity = controller.get();
        ShakeBinding binding = (ShakeBinding) activity.getBinding();
        assertNotEquals("", binding.textShake.getText().toString());
        // Advancing the looper clock 2.1 s runs the hint-clearing step that is due after 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("the hint clears after 2 s", "", binding.textShake.getText().toString());
        assertTrue(sensors.hasListener(activity));

        List<Integer> presets = Arrays.asList(Color.rgb(255, 0, 0), Color.rgb(255, 0, 128), Color.rgb(255, 0, 222),
                Color.rgb(0, 180, 255), Color.rgb(0, 255, 255), Color.rgb(0, 255, 0), Color.rgb(255, 255, 0),
                Color.rgb(255, 128, 0));
        Drawable before = binding.root.getBackground();
        // A 1.2 g event leaves the very same drawable object in place, so it was not counted as a
        // shake.
        sensors.sendSensorEventToListeners(shake(1.2f));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame("1.2 g is no shake", before, binding.root.getBackground());

        // The observer sees a shake when the count next changes, so colours follow from the second shake.
        for (int i = 0; i < 5; i++) {
            // 100 ms between shakes keeps each one well past the 50 ms gap that would merge it
            // with the last.
            Thread.sleep(100);
            sensors.sendSensorEventToListeners(shake(1.4f));
            shadowOf(Looper.getMainLooper()).idle();
            // From the second shake on, each must paint one of the eight presets.
            if (i > 0) {
                assertTrue(presets.contains(colorOf(binding.root.getBackground())));
                if (i == 1) {
                    AppHost.screenshot(activity, "ShakeActivity");
                }
                // Clearing the background makes the next check prove that a new colour was
                // actually painted.
                binding.root.setBackground(null);
            }
        }
        // An event right after a counted shake (under 50 ms) belongs to the same motion.
        sensors.sendSensorEventToListeners(shake(2f));
        shadowOf(Looper.getMainLooper()).idle();
        // A still null background shows the 2 g event neither painted nor counted.
        assertEquals(null, binding.root.getBackground());
        // The five 1.4 g shakes give a count of 5 in the activity's ShakeViewModel.
        assertEquals(Integer.valueOf(5), new ViewModelProvider(activity).get(ShakeViewModel.class).getCounter().getValue());

        // Pausing must remove the activity as a sensor listener.
        controller.pause();
        assertFalse("unregistered on pause", sensors.hasListener(activity));
    }
}
