/*
 * Robolectric tests for six screen effects that react to microphone level: Level, Flare, Tiles,
 * Strobe, Smooth and Color. ShadowMicrophone replaces MediaRecorder.getMaxAmplitude, so a test
 * sets the level just by writing one static field. grantMicrophone grants RECORD_AUDIO and sets
 * the level to zero before every test. The effects update on their own loops, so checks poll with
 * waitFor while the main looper runs. background and firstLayerColor read the shown colour back
 * from a view's drawables.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaRecorder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.lifecycle.LifecycleOwnerKt;

import com.torreza.flashlightled.ui.disco_light.colors.ColorActivity;
import com.torreza.flashlightled.ui.disco_light.flare.FlareActivity;
import com.torreza.flashlightled.ui.disco_light.level.LevelActivity;
import com.torreza.flashlightled.ui.disco_light.smooth.SmoothActivity;
import com.torreza.flashlightled.ui.disco_light.strobe.StrobeActivity;
import com.torreza.flashlightled.ui.disco_light.tiles.TilesActivity;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;

import app.ui.binding.ActivityStrobeBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.clicks.ClickUtils;
import databinding.ActivityTilesBinding;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Smooth, Color, Strobe, Flare, Level, Tiles: the microphone effects. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MicEffectsTest.ShadowMicrophone.class)
public class MicEffectsTest {
    /** The microphone's level as the test sets it. */
    @Implements(MediaRecorder.class)
    public static class ShadowMicrophone extends ShadowMediaRecorder {
        /**
         * Read by every shadowed recorder and written by the test. It is volatile because the
         * effects' loops may read it from a thread other than the test's.
         */
        static volatile int amplitude;

        /**
         * Replaces MediaRecorder.getMaxAmplitude for every recorder the screens create, so they
         * all see the level the test set.
         */
        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }
    }

    /** The effects' 12-colour presets (Level, Flare, Strobe). */
    private static final List<Integer> PRESETS = Arrays.asList(Color.rgb(255, 0, 0), Color.rgb(255, 128, 0),
            Color.rgb(255, 255, 0), Color.rgb(128, 255, 0), Color.rgb(0, 255, 0), Color.rgb(0, 255, 128),
            Color.rgb(0, 128, 255), Color.rgb(0, 0, 255), Color.rgb(127, 0, 255), Color.rgb(255, 0, 255),
            Color.rgb(255, 0, 127), Color.rgb(255, 255, 255));

    @Before
    public void grantMicrophone() {
        // With the permission granted, screens start recording instead of asking for it. The level
        // is reset because the static field keeps the previous test's value.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMicrophone.amplitude = 0;
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
    }

    /** Lets the main looper and the effect's loop run until the condition holds (at most 5 s). */
    private static void waitFor(String what, BooleanSupplier condition) throws Exception {
        // The condition is tested before each idle, so one that already holds returns at once.
        // Otherwise up to 50 rounds of 100 ms run, and a final assertTrue reports the message if
        // it is still false.
        for (int waited = 0; waited < 5000; waited += 100) {
            if (condition.getAsBoolean()) {
                return;
            }
            AppHost.idle(100);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static int background(View view) {
        Drawable drawable = view.getBackground();
        // A null background, or any drawable that is not a ColorDrawable, is counted as black.
        return drawable instanceof ColorDrawable ? ((ColorDrawable) drawable).getColor() : Color.BLACK;
    }

    private static int firstLayerColor(Drawable drawable) {
        // A lit view carries a TransitionDrawable whose first layer is a ColorDrawable holding the
        // lit colour.
        return ((ColorDrawable) ((TransitionDrawable) drawable).getDrawable(0)).getColor();
    }

    @Test
    public void levelLightsOneBarPer2900AndAllWhiteAboveTen() throws Exception {
        LevelActivity level = open(LevelActivity.class).get();
        // 4 * 2900 + 100 = 11700, and 11700 / 2900 = 4, so bars 0 to 4 must be lit green. Bar 0
        // holds a plain ColorDrawable, bars 1 to 4 a TransitionDrawable, and bars 5 to 11 stay
        // without a transition.
        ShadowMicrophone.amplitude = 4 * 2900 + 100;
        waitFor("level 4 lit", () -> level.levelViews.get(4).getDrawable() instanceof TransitionDrawable);
        int green = Color.rgb(0, 255, 0);
        assertEquals(green, ((ColorDrawable) level.levelViews.get(0).getDrawable()).getColor());
        for (int bar = 1; bar <= 4; bar++) {
            assertEquals("bar " + bar, green, firstLayerColor(level.levelViews.get(bar).getDrawable()));
        }
        for (int bar = 5; bar < 12; bar++) {
            assertFalse("bar " + bar + " stays dark", level.levelViews.get(bar).getDrawable() instanceof TransitionDrawable);
        }

        // 32767 is the largest value of a signed 16-bit sample. 32767 / 2900 = 11, which is above
        // ten, so all twelve bars light and the colour turns white.
        ShadowMicrophone.amplitude = 32767;
        waitFor("all twelve lit", () -> level.levelViews.get(11).getDrawable() instanceof TransitionDrawable);
        assertEquals(Color.WHITE, firstLayerColor(level.levelViews.get(11).getDrawable()));
        assertEquals(Color.WHITE, ((ColorDrawable) level.levelViews.get(0).getDrawable()).getColor());
    }

    @Test
    public void flareFlashesPresetColoursFasterWhenLouder() throws Exception {
        FlareActivity flare = open(FlareActivity.class).get();
        View screen = ((ImageItemBinding) flare.getBinding()).container;
        AppHost.idle(500);
        assertEquals("silence lights nothing", Color.BLACK, background(screen));
        // In silence the screen stays black, and the flash interval stays in the slowest range,
        // above 110 and up to 130 ms.
        assertTrue(flare.flashIntervalMs > 110 && flare.flashIntervalMs <= 130);

        // amplitude / 2700 picks the band: 3-4, 5-6, 7-8 and 9-10 each shorten the interval.
        int[][] bands = {{3, 81, 110}, {5, 61, 80}, {7, 31, 60}, {9, 11, 30}};
        for (int[] band : bands) {
            // For example, 5 * 2700 = 13500 gives level 5, so the interval must fall between 61
            // and 80 ms. After another 300 ms it is checked again, to show it stays in that band.
            ShadowMicrophone.amplitude = band[0] * 2700;
            waitFor("band of level " + band[0], () -> flare.flashIntervalMs >= band[1] && flare.flashIntervalMs <= band[2]);
            AppHost.idle(300);
            assertTrue(flare.flashIntervalMs >= band[1] && flare.flashIntervalMs <= band[2]);
        }
        assertTrue("a preset colour", PRESETS.contains(background(screen)));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void tilesGridFillsTheDisplayAndTapsStepTheModes() throws Exception {
        TilesActivity tiles = open(TilesActivity.class).get();
        TableLayout table = ((ActivityTilesBinding) tiles.getBinding()).tl;
        assertEquals(6, tiles.getColumnCount());
        assertEquals(14, tiles.getRowCount());
        assertEquals(14, table.getChildCount());
        assertEquals(6, ((TableRow) table.getChildAt(13)).getChildCount());
        assertEquals(Color.parseColor("#FA0089"), background(tiles.getButtons()[0][1]));
        assertEquals("the palette carries over rows", Color.parseColor("#0088FF"), background(tiles.getButtons()[1][0]));
        // The screen must run at full brightness and keep the display on while Tiles is shown.
        assertEquals(1.0f, tiles.getWindow().getAttributes().screenBrightness, 0f);
        assertTrue((tiles.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // 5 * 2700 gives level 5; once sampled, both the tick count and the tick limit must equal
        // 5.
        ShadowMicrophone.amplitude = 5 * 2700;
        waitFor("the level sampled", () -> tiles.getTickCount() == 5 && tiles.getTickLimit() == 5);

        // The tile at row 12, column 5 shows the current mode number. Tapping the tile at row 3,
        // column 2 steps the mode 2 through 7 and then wraps to 1. The click time is reset before
        // each tap so no tap is dropped.
        Button label = tiles.getButtons()[12][5];
        for (int mode : new int[] {2, 3, 4, 5, 6, 7, 1}) {
            ClickUtils.lastActionTime = 0;
            tiles.getButtons()[3][2].performClick();
            assertEquals(mode, tiles.getLightMode());
            assertEquals(String.valueOf(mode), label.getText().toString());
            AppHost.idle(200);
        }
    }

    @Test
    public void strobeTapTintsInAPresetAndPulsesTheScreen() throws Exception {
        StrobeActivity strobe = open(StrobeActivity.class).get();
        ActivityStrobeBinding binding = (ActivityStrobeBinding) strobe.getBinding();
        strobe.interval = 400; // a pulse long enough to be seen between two looks
        // A tap picks a preset colour, tints the strobe image with it and stores its RGB in
        // strobeViewModel. The background must then flash that colour and go back to black.
        binding.btnColorStrobe.performClick();
        int color = binding.strobeImage.getImageTintList().getDefaultColor();
        assertTrue(PRESETS.contains(color));
        assertEquals(Color.rgb(strobe.strobeViewModel.getRed(), strobe.strobeViewModel.getGreen(), strobe.strobeViewModel.getBlue()), color);
        waitFor("the pulse lights", () -> background(binding.layout) == color);
        waitFor("and goes dark", () -> background(binding.layout) == Color.BLACK);
    }

    @Test
    public void smoothColourGlidesToTheLevelsHue() throws Exception {
        SmoothActivity smooth = open(SmoothActivity.class).get();
        View screen = ((ImageItemBinding) smooth.getBinding()).container;
        // 4 * 2700 gives level 4, which must lead to green (hue 120). A green value above 0 but
        // below 250 at the first change shows the colour glides rather than jumps; it must finally
        // reach nearly pure green.
        ShadowMicrophone.amplitude = 4 * 2700;
        waitFor("moving", () -> Color.green(background(screen)) > 0);
        assertTrue("not at once", Color.green(background(screen)) < 250);
        waitFor("green (hue 120) reached", () -> Color.green(background(screen)) > 245 && Color.red(background(screen)) < 10);
    }

    @Test
    public void colourChangesOnSoundOnly() throws Exception {
        ColorActivity color = open(ColorActivity.class).get();
        View screen = ((ImageItemBinding) color.getBinding()).container;
        // Silent for 500 ms, the screen must stay black. At 2700 (level 1) a colour appears, and
        // it must change again while the sound lasts.
        AppHost.idle(500);
        assertEquals(Color.BLACK, background(screen));
        ShadowMicrophone.amplitude = 2700;
        waitFor("a colour", () -> background(screen) != Color.BLACK);
        int first = background(screen);
        waitFor("another colour", () -> background(screen) != first);
    }

    /**
     * Each screen keeps its recorder under its own field or getter. ColorActivity is the fallback,
     * so passing any other type would throw a ClassCastException.
     */
    private static MediaRecorder recorderOf(Activity screen) {
        if (screen instanceof LevelActivity) return ((LevelActivity) screen).recorder;
        if (screen instanceof FlareActivity) return ((FlareActivity) screen).mediaRecorder;
        if (screen instanceof TilesActivity) return ((TilesActivity) screen).getMediaRecorder();
        if (screen instanceof SmoothActivity) return ((SmoothActivity) screen).mediaRecorder;
        return ((ColorActivity) screen).mediaRecorder;
    }

    @Test
    public void eachReadingScreenRecordsWhileShownAndReleasesOnBack() throws Exception {
        // The same lifecycle check runs for each of the five screens that read the microphone.
        for (Class<? extends Activity> type : Arrays.asList(LevelActivity.class, FlareActivity.class, TilesActivity.class,
                SmoothActivity.class, ColorActivity.class)) {
            ActivityController<? extends Activity> controller = open(type);
            Activity screen = controller.get();
            MediaRecorder recorder = recorderOf(screen);
            ShadowMediaRecorder shadow = Shadow.extract(recorder);
            // While shown, each screen must be recording from the MIC source.
            assertEquals(type.getSimpleName(), ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
            assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());

            ClickUtils.lastActionTime = 0;
            // Back must finish the screen. Full teardown must then release the recorder and clear
            // the screen's reference to it.
            screen.findViewById(R.id.btnBack).performClick();
            AppHost.idle(300);
            assertTrue(type.getSimpleName() + " left", screen.isFinishing());
            controller.pause().stop().destroy();
            assertEquals(type.getSimpleName(), ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
            assertNull(recorderOf(screen));
            // Takes the Job of the screen's lifecycle scope. After destroy and a 300 ms idle it
            // must have no child coroutines left, which shows the sampling loop has ended.
            Job job = JobKt.getJob(LifecycleOwnerKt.getLifecycleScope((androidx.lifecycle.LifecycleOwner) screen).getCoroutineContext());
            AppHost.idle(300);
            assertFalse(type.getSimpleName() + " loop stopped", job.getChildren().iterator().hasNext());
        }
    }
}
