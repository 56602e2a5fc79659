/*
 * Tests for ScreenLightActivity on a 360 x 640 dp xhdpi screen. The tests open its colour and
 * flash dialogs, find them by fragment tag, and read back the screen's ColorDrawable colour, the
 * status bar colour and the window brightness. FlashSeekBar places its stops only when it is
 * drawn, so flashBar measures, lays out and draws it before drag reads those positions. The banner
 * depends on a remote config default, which @After clears because the FirebaseRemoteConfig
 * instance is shared.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torreza.flashlightled.ui.custom.FlashSeekBar;
import com.torreza.flashlightled.ui.screen_light.ScreenLightActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.AppSettings;
import app.ui.clicks.ClickUtils;
import databinding.ScreenLightBinding;

/** Screen light: picked colour on the screen and status bar, brightness, the flash dialog's patterns, banner, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenLightTest {
    @After
    public void clearRemoteFlags() {
        // Resets remote config defaults so the banner flag set by one test does not reach the
        // next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    private static ScreenLightActivity start() {
        return (ScreenLightActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ScreenLightActivity.class));
    }

    private static View dialog(ScreenLightActivity activity, View button, String tag) {
        // Zeroes the last action time so the button click is not compared with an earlier one.
        ClickUtils.lastActionTime = 0;
        button.performClick();
        // Idling runs the fragment transaction, so the dialog is attached before its tag is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // requireView throws if the dialog has no view yet.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private static int screenColor(ScreenLightActivity activity) {
        return ((ColorDrawable) ((ScreenLightBinding) activity.getBinding()).screen.getBackground()).getColor();
    }

    private static Set<Integer> colorsOver(ScreenLightActivity activity, long millis) {
        // Flushes pending work first, then samples every 10 ms: 300 ms gives 30 samples. The set
        // records which colours appeared, not their order.
        shadowOf(Looper.getMainLooper()).idle();
        Set<Integer> seen = new HashSet<>();
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            seen.add(screenColor(activity));
        }
        return seen;
    }

    /** Opens the flash dialog and draws its seek bar once, which places the stops. */
    private static FlashSeekBar flashBar(ScreenLightActivity activity, ScreenLightBinding b) {
        FlashSeekBar bar = dialog(activity, b.flashButton, "FlashDialogFragment").findViewById(R.id.sb_flash);
        // 720 px is 360 dp at xhdpi's factor of 2, the full configured width.
        bar.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 720, 240);
        bar.draw(new Canvas(Bitmap.createBitmap(720, 240, Bitmap.Config.ARGB_8888)));
        return bar;
    }

    /** Drags the thumb a little past stop and lets go: it snaps back onto the stop. */
    private static void drag(FlashSeekBar bar, int stop) {
        // Aims the touch at the stop's x, offset by half the thumb width less half the text width,
        // then 5 px further, so the release point is just past the stop.
        float x = bar.positions.get(stop) + bar.thumbBitmap.getWidth() / 2f - bar.textWidth / 2f + 5;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down, move and up share one point and one time; the assert below shows the bar
            // snapping back to the stop.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 170, 0));
        }
        assertEquals(stop, bar.getPositionFlash());
    }

    @Test
    public void pickedColourAndBrightnessFillTheScreenAndFlashStopsBlinkIt() throws Exception {
        ScreenLightActivity activity = start();
        ScreenLightBinding b = (ScreenLightBinding) activity.getBinding();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting values are a white screen at full window brightness.
        assertEquals(Color.WHITE, screenColor(activity));
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);

        View picker = dialog(activity, b.colorButton, "ColorPickerDialogFragment");
        ((ViewGroup) picker.findViewById(R.id.palette)).getChildAt(2).performClick();
        ((android.widget.SeekBar) picker.findViewById(R.id.brightness)).setProgress(40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, screenColor(activity));
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        // Progress 40 becomes window brightness 0.4, while AppSettings stores the raw 40.
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(40f, AppSettings.getBrightness(), 0f);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialogFragment")).dismiss();
        AppHost.screenshot(activity, "ScreenLightActivity");

        FlashSeekBar bar = flashBar(activity, b);
        // Stop 1 is OFF; the test uses it below to stop blinking.
        assertEquals("OFF", bar.labels[1]);
        drag(bar, 5);
        // Within 300 ms at stop 5, the screen alternates between the picked red and black.
        assertEquals("stop 5 blinks the colour", Set.of(Color.RED, Color.BLACK), colorsOver(activity, 300));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FlashDialogFragment")).dismiss();
        bar = flashBar(activity, b);
        // The reopened bar draws its cursor at the stored stop's position.
        assertEquals("reopened on the stored stop", bar.positions.get(5), bar.cursorX, 0f);
        drag(bar, 1);
        // At OFF the screen stays on the picked colour alone.
        assertEquals("OFF keeps the colour", Set.of(Color.RED), colorsOver(activity, 300));

        ClickUtils.lastActionTime = 0;
        b.backBtn.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedLevelComesBackAndTheBannerFollowsItsFlag() {
        // A stored 70 is read at start as window brightness 0.7.
        AppSettings.preferences.edit().putFloat("brightness", 70f).apply();
        ScreenLightActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.7f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Child 1 of the root is the banner slot; it stays an uninflated ViewStub while the flag
        // is off.
        assertTrue("no banner while its flag is off", ((ViewGroup) activity.getBinding().getRoot()).getChildAt(1) instanceof ViewStub);

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("banner_ads_bottom_screen_light", true));
        // Started again because the flag is read when the screen starts; with the flag on, the
        // slot holds an AdView.
        activity = start();
        assertTrue(((ViewGroup) activity.getBinding().getRoot()).getChildAt(1) instanceof AdView);
    }
}
