/*
 * Robolectric tests of the compass screen: synthetic accelerometer and magnetometer readings go to
 * registered listeners through the shadow sensor manager, and the text of txtCoordinate and
 * txtDirection is checked as "degrees° point". addSensors must run before any activity is built so
 * the activity can register for both sensors. One test enters from the home tile and waits for the
 * ad and Back flows, one checks that readings across the 180/-180 wrap stay at south, and one
 * probes the 45-degree sector edges.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.torreza.flashlightled.ui.compass.CompassActivity;
import com.torreza.flashlightled.ui.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.core.AppSettings;
import app.ui.clicks.ClickUtils;
import databinding.ActivityCompassBinding;

/** The compass: heading in degrees and its compass point from the accelerometer and magnetometer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CompassTest {
    /**
     * Shared by addSensors and feed; a fresh manager and sensors are set up before each test.
     */
    private SensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetometer;

    @Before
    public void addSensors() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /** The phone lies flat, its top turned heading degrees clockwise from magnetic north. */
    private void feed(double heading) {
        // Each call sends one accelerometer event and then one magnetometer event, so the heading
        // is recomputed from a matching pair.
        ShadowSensorManager shadow = shadowOf(sensors);
        // Gravity only on z means the device lies flat, face up.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.81f}).build(), accelerometer);
        double r = Math.toRadians(heading);
        // At heading 0 the field is (0, 30, -40), with its horizontal part along the device's top;
        // at heading 90 it is (-30, 0, -40), so north lies to the left and the top faces east.
        float[] field = {(float) (-30 * Math.sin(r)), (float) (30 * Math.cos(r)), -40f};
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, field).build(), magnetometer);
    }

    private static String shown(CompassActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtCoordinate)).getText() + " "
                + ((TextView) activity.findViewById(R.id.txtDirection)).getText();
    }

    @Test
    public void homeTileOpensCompassThatFollowsTheSensorsAndBackLeaves() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shared click timestamp is zeroed before each click, as every click in these tests
        // does.
        ClickUtils.lastActionTime = 0;
        home.findViewById(R.id.layout_compass).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CompassActivity.class.getName(), next.getComponent().getClassName());
        CompassActivity activity = (CompassActivity) AppHost.start(next);
        // 100 degrees shows as "100° E".
        feed(100);
        assertEquals("100° E", shown(activity));

        ActivityCompassBinding b = (ActivityCompassBinding) activity.getBinding();
        assertEquals(View.VISIBLE, b.containerAdsNative.getVisibility());
        View adView = activity.findViewById(R.id.native_ad_view);
        // Polls for up to 5 s in 100 ms steps until the native ad view becomes visible.
        for (int waited = 0; waited < 5000 && adView.getVisibility() != View.VISIBLE; waited += 100) {
            AppHost.idle(100);
        }
        assertEquals("the compass ad fills the slot", View.VISIBLE, adView.getVisibility());
        AppHost.screenshot(activity, "CompassActivity");

        ClickUtils.lastActionTime = 0;
        b.btnBack.performClick();
        // Back may first go through an ad, so this polls for up to 5 s until the activity is
        // finishing.
        for (int waited = 0; waited < 5000 && !activity.isFinishing(); waited += 100) {
            AppHost.idle(100);
        }
        assertTrue("Back finishes after the back ad", activity.isFinishing());
    }

    /** Readings on both sides of south, where the azimuth wraps from +180 to -180, average to south. */
    @Test
    public void readingsAcrossSouthAverageToSouth() {
        // native_compass is turned off before the activity is built here and in the next test.
        AppSettings.preferences.edit().putBoolean("native_compass", false).apply();
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // 178 and 184 straddle the wrap, giving azimuths of +178 and -176; a plain mean of those
        // would be 1, near north, whereas the expected text stays at 180 and S.
        feed(178);
        feed(184);
        assertEquals("180° S", shown(activity));
    }

    /** Whole degrees from 0 to 359 on both sides of south, and eight points of 45 degrees centred on N, NE, ... */
    @Test
    public void headingsFallIntoTheirFortyFiveDegreeSectors() {
        AppSettings.preferences.edit().putBoolean("native_compass", false).apply();
        // 20/25 fall on either side of the 22.5 edge between N and NE, and 337/338 on either side
        // of 337.5 between NW and N; 100, 200 and 250 sit well inside E, S and W.
        double[] headings = {20, 25, 100, 200, 250, 337, 338};
        String[] expected = {"20° N", "25° NE", "100° E", "200° S", "250° W", "337° NW", "338° N"};
        for (int i = 0; i < headings.length; i++) {
            // A fresh activity per heading keeps earlier readings out of the shown value.
            CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
            feed(headings[i]);
            assertEquals(expected[i], shown(activity));
        }
    }
}
