/*
 * Robolectric tests that drive MorseActivity and watch the torch over virtual time. Each test
 * types text and presses translate, then steps the main looper with run. After each step it reads
 * two things: the torch mode of camera "0" on the shadowed CameraManager, and where the green
 * ForegroundColorSpan starts in the preview and output texts. From the timings checked here, each
 * character plays its symbols as alternating light states starting off, with a dot lasting 300 ms
 * and a dash 800 ms. Screens opened through setup are listed in opened so that @After can tear
 * them down in lifecycle order.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.torreza.flashlightled.ui.home.MainActivity;
import com.torreza.flashlightled.ui.morse.MorseActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.ActivityMorseBinding;
import app.ui.clicks.ClickUtils;

/** Morse: translation, the torch sequence and its highlight, stop, leave, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MorseTest {
    /**
     * Shadowed CameraManager from AppHost.addCameraWithFlash, replaced before every test; torch
     * reads camera id "0" from it.
     */
    private CameraManager cameras;
    /**
     * Every controller built through setup, in the order opened; a controller built directly with
     * Robolectric.buildActivity is not listed and must be destroyed by its own test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void addCameraWithFlash() {
        // Runs before each test, so every test starts with its own flash camera.
        cameras = AppHost.addCameraWithFlash();
    }

    // The ad pools are static: screens left started would take the next test's ads.
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop, destroy follows the lifecycle order, so each screen's own pause and
            // destroy handling runs before the next test starts.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds the activity, takes it to resumed with setup(), and records the controller for
     * closeScreens; open passes a null intent.
     */
    private <T extends Activity> ActivityController<T> setup(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    private boolean torch() {
        // True while the torch of camera "0" is on.
        return shadowOf(cameras).getTorchMode("0");
    }

    private static void click(View view) {
        // Zeroes ClickUtils.lastActionTime before every click, so no click in a test is measured
        // against the time of the previous one.
        ClickUtils.lastActionTime = 0;
        view.performClick();
    }

    /** Runs the main looper (the playback's delays) for millis of virtual time. */
    private static void run(long millis) {
        // idleFor moves the clock forward and runs every task due in that window, so calls add up:
        // run(150) then run(300) leaves the clock at 450 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MorseActivity open() {
        return setup(MorseActivity.class, null).get();
    }

    /**
     * Fills the input, presses translate and returns the binding so the caller can inspect the
     * views the translation changed; playback starts from this click.
     */
    private static ActivityMorseBinding translate(MorseActivity morse, String text) {
        ActivityMorseBinding binding = (ActivityMorseBinding) morse.getBinding();
        binding.inputField.setText(text);
        click(binding.btnTranslate);
        return binding;
    }

    /** The start of the green highlight in a text, or -1 when it has none. */
    private static int highlighted(TextView view) {
        CharSequence text = view.getText();
        // With no highlight the text can be a plain String rather than a Spanned, which counts as
        // no highlight.
        if (!(text instanceof Spanned)) return -1;
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        // Reads the first span getSpans returns, so a text with several colour spans reports just
        // one start.
        return spans.length == 0 ? -1 : ((Spanned) text).getSpanStart(spans[0]);
    }

    @Test
    public void fromHomeSosTranslatesAndFlashesLetterByLetter() throws Exception {
        // Opens Morse the way a user does: the home tile's started intent is checked, then built
        // into a real MorseActivity.
        MainActivity home = setup(MainActivity.class, null).get();
        click(home.findViewById(R.id.morse));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MorseActivity.class.getName(), next.getComponent().getClassName());
        MorseActivity morse = setup(MorseActivity.class, next).get();

        ActivityMorseBinding binding = translate(morse, "SOS");
        // The output joins the codes of S, O and S with no separator.
        assertEquals("...---...", binding.outputText.getText().toString());
        assertEquals(View.VISIBLE, binding.outputGroup.getVisibility());
        assertEquals(View.GONE, binding.inputGroup.getVisibility());
        assertEquals(View.VISIBLE, binding.previewText.getVisibility());

        // S: off 300, on 300, off 300; O: off 800, on 800, off 800 (each character starts off).
        run(150);
        assertFalse(torch());
        // At 150 ms S's first symbol is playing, so both texts highlight offset 0.
        assertEquals(0, highlighted(binding.previewText));
        assertEquals(0, highlighted(binding.outputText));
        // Clock at 450 ms, inside S's second symbol (300 to 600 ms), the one with the light on.
        run(300);
        assertTrue("S, second dot", torch());
        run(300);
        assertFalse(torch());
        // Clock at 1350 ms: O started at 900 ms after S's three 300 ms symbols. The preview
        // highlights character 1, and the output highlights offset 3, where O's "---" begins.
        run(600);
        assertFalse("O, first dash", torch());
        assertEquals(1, highlighted(binding.previewText));
        assertEquals(3, highlighted(binding.outputText));
        // Clock at 2150 ms, inside O's second dash (1700 to 2500 ms).
        run(800);
        assertTrue("O, second dash", torch());
        AppHost.screenshot(morse, "morse_sos");

        // Play while it runs stops it after the pass: the torch goes off and the highlight goes.
        click(binding.btnPlay);
        run(3000);
        assertFalse(morse.isTransmitting());
        assertFalse(torch());
        assertEquals(-1, highlighted(binding.previewText));
        // Stopping clears the highlight but keeps the translated code.
        assertEquals("...---...", binding.outputText.getText().toString());
        // Play again starts it again.
        click(binding.btnPlay);
        // A new pass starts at the click, so 450 ms lands again in S's lit second symbol.
        run(450);
        assertTrue(torch());
        assertTrue(morse.isTransmitting());

        View ad = morse.findViewById(R.id.native_ad_view);
        // Waits up to 10 s of idle time in 500 ms steps and stops as soon as the native ad shows.
        for (int waited = 0; waited < 10000 && ad.getVisibility() != View.VISIBLE; waited += 500) {
            AppHost.idle(500);
        }
        assertEquals("the native ad from nativeMorsePool", View.VISIBLE, ad.getVisibility());
        click(binding.btnBack);
        // Back goes through an ad first, so the screen is polled for up to 5 s until it is
        // finishing.
        for (int waited = 0; waited < 5000 && !morse.isFinishing(); waited += 500) {
            AppHost.idle(500);
        }
        assertTrue("back closes the screen after the back ad", morse.isFinishing());
    }

    @Test
    public void encodingKeepsOneEntryACharacterAndTheTypedCase() {
        MorseActivity morse = open();
        ActivityMorseBinding binding = translate(morse, "sos 1");
        // The space between "sos" and "1" adds an empty entry, so the joined code has no gap,
        // while the item list keeps one entry per typed character.
        assertEquals("...---....----", binding.outputText.getText().toString());
        assertEquals(Arrays.asList("...", "---", "...", "", ".----"), morse.getTransmittedItems());
        // The preview keeps the typed lower case.
        assertEquals("sos 1", binding.previewText.getText().toString());
        // The table is looked up here with upper-case letters and digits.
        assertEquals(36, morse.getMorseTable().size());
        assertEquals("--..", morse.getMorseTable().get('Z'));
        assertEquals("----.", morse.getMorseTable().get('9'));
    }

    @Test
    public void textWithoutMorseShowsToastAndEmptyViewAndEditGoesBack() throws Exception {
        MorseActivity morse = open();
        // No character of "###" has a code, so nothing reaches the output.
        ActivityMorseBinding binding = translate(morse, "###");
        assertEquals(morse.getString(R.string.invalid_morse), ShadowToast.getTextOfLatestToast());
        assertTrue(binding.emptyView.isShown());
        assertEquals(View.GONE, binding.inputGroup.getVisibility());
        assertEquals(View.GONE, binding.outputGroup.getVisibility());
        // Two seconds of idle time with nothing transmitting show that playback never started.
        run(2000);
        assertFalse("nothing plays", morse.isTransmitting());

        click(binding.editButton);
        assertEquals(View.VISIBLE, binding.inputGroup.getVisibility());
        // Edit puts the input back and focuses the field for retyping.
        assertTrue(binding.inputField.hasFocus());
        AppHost.screenshot(morse, "morse_invalid_edit");

        // Edit from the code: back to the input, and the light ends after its pass.
        translate(morse, "SOS");
        // The 100 ms puts the edit click inside S's first symbol, while playback is running.
        run(100);
        click(binding.btnEditMorse);
        assertEquals(View.VISIBLE, binding.inputGroup.getVisibility());
        assertEquals(View.GONE, binding.outputGroup.getVisibility());
        assertEquals(View.GONE, binding.previewText.getVisibility());
        // Playback is not cut off by the edit click; only after more idle time are the torch and
        // transmission checked as finished.
        run(4000);
        assertFalse(torch());
        assertFalse(morse.isTransmitting());
    }

    @Test
    public void lightSequenceForARepeatsOffDotOnDash() {
        MorseActivity morse = open();
        translate(morse, "A");
        boolean[] expected = {false, true, false, true};
        // The test's clock equals at[i] because each step runs only the difference from the
        // previous one.
        long[] at = {150, 700, 1250, 1800}; // pass 1: off 0-300, on 300-1100; pass 2 from 1100
        long now = 0;
        for (int i = 0; i < at.length; i++) {
            run(at[i] - now);
            now = at[i];
            // Off at 150 and 1250 ms (the dot of each pass), on at 700 and 1800 ms (the dash of
            // each pass, the second from 1400 to 2200 ms).
            assertEquals("at " + now + " ms", expected[i], torch());
        }
    }

    @Test
    public void unknownCharactersAreSkippedWithANote() {
        MorseActivity morse = open();
        translate(morse, "E#E");
        // E is one dot: off 300 ms; # is skipped without time, so the second E follows at 300.
        run(150);
        assertEquals(0, highlighted(((ActivityMorseBinding) morse.getBinding()).previewText));
        // The clock is now at 450 ms, inside the second E (300 to 600 ms), whose character index
        // in "E#E" is 2.
        run(300);
        assertEquals(morse.getString(R.string.morse_unknown_char), ShadowToast.getTextOfLatestToast());
        assertEquals(2, highlighted(((ActivityMorseBinding) morse.getBinding()).previewText));
    }

    @Test
    public void leavingTheScreenStopsTheLightAtOnce() {
        // Built here rather than through setup because the test destroys it itself; closeScreens
        // would otherwise destroy it a second time.
        ActivityController<MorseActivity> controller = Robolectric.buildActivity(MorseActivity.class).setup();
        translate(controller.get(), "A");
        run(700);
        assertTrue(torch());
        controller.pause().stop().destroy();
        // Checked without idling, so the light must go off during destroy itself, not through a
        // queued step.
        assertFalse(torch());
        run(3000);
        // Three more seconds with the torch off show that no pending playback step turns it back
        // on.
        assertFalse(torch());
        assertFalse(controller.get().isTransmitting());
    }
}
