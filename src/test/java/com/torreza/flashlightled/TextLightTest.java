/*
 * Robolectric tests of TextLightActivity, reached by open(). open() builds MainActivity, taps its
 * textLight tile, checks the started intent and starts the screen through AppHost. Tests read
 * views through ColorPickerScreenBinding and stored values through AppSettings. They cover typing,
 * the swatch groups, both sliders, the preview blink held in the job field, the colour picker
 * dialog, the native-ad flag and the bottom sheet. NATIVE graphics mode lets the screenshot be
 * checked pixel by pixel.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skydoves.colorpickerview.ColorPickerView;
import com.torreza.flashlightled.ui.home.MainActivity;
import com.torreza.flashlightled.ui.textLight.SingleColorPalette;
import com.torreza.flashlightled.ui.textLight.TextLightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import app.ads6.AdUnits;
import app.core.AppSettings;
import app.ui.binding.ColorPickerScreenBinding;
import app.ui.clicks.ClickUtils;

/** Text light: typed text on the light, swatches, sliders, preview blink, sheet handle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLightTest {
    private static void click(View view) {
        ClickUtils.lastActionTime = 0;
        view.performClick();
    }

    private static TextLightActivity open() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.textLight));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TextLightActivity.class.getName(), next.getComponent().getClassName());
        TextLightActivity activity = (TextLightActivity) AppHost.start(next);
        AppHost.idle(300);
        return activity;
    }

    private static ColorPickerScreenBinding binding(TextLightActivity activity) {
        return (ColorPickerScreenBinding) activity.getBinding();
    }

    private static int background(View view) {
        // Throws ClassCastException unless the view's background is a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void tileOpensTextLightTypingSwatchBrightnessAndPreviewBlink() throws Exception {
        TextLightActivity activity = open();
        ColorPickerScreenBinding b = binding(activity);
        // the colours stored at the start, the text turned, the sheet up
        assertEquals(Color.BLACK, background(b.sliderContainer));
        assertEquals(Color.WHITE, b.buttonText.getCurrentTextColor());
        assertEquals(90f, b.buttonText.getRotation(), 0f);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(b.headerRow).getState());
        assertTrue(b.palette1.isSelected());
        // palette1 and palette7 both start selected, and palette5 later clears palette1, so
        // selection is kept per group of swatches.
        assertTrue(b.palette7.isSelected());

        b.hexInput.setText("Hello");
        assertEquals("Hello", b.buttonText.getText().toString());

        // yellow background: dark labels, stored, the only one selected
        click(b.palette5);
        // The yellow goes to both background views and is stored under color_palette; the labels
        // turn black, as contrastTextColor gives for yellow.
        assertEquals(0xFFFFEB3B, background(b.sliderContainer));
        assertEquals(0xFFFFEB3B, background(b.contentLayout));
        assertEquals(0xFFFFEB3B, AppSettings.preferences.getInt("color_palette", 0));
        assertEquals(Color.BLACK, b.labelText.getCurrentTextColor());
        assertEquals(Color.BLACK, b.valueText.getCurrentTextColor());
        assertTrue(b.palette5.isSelected());
        assertFalse(b.palette1.isSelected());
        // red text
        click(b.palette9);
        // palette9 sets the text colour rather than the background.
        assertEquals(0xFFF44336, b.buttonText.getCurrentTextColor());
        assertEquals(0xFFF44336, AppSettings.getTextColorPalette());

        b.alphaSlider.setValue(40);
        // Slider value 40 becomes window brightness 40 / 100 = 0.4, while the title shows the raw
        // value.
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("40", b.titleText.getText().toString());
        b.brightnessSlider.setValue(3);
        // The brightnessSlider value is kept in speed and stored under speed_text.
        assertEquals(3, activity.speed);
        assertEquals(3, AppSettings.preferences.getInt("speed_text", 0));

        File png = AppHost.screenshot(activity, "text_light");
        Bitmap shot;
        try (FileInputStream in = new FileInputStream(png)) {
            shot = BitmapFactory.decodeStream(in);
        }
        SingleColorPalette[] swatches = {b.palette1, b.palette2, b.palette3, b.palette4, b.palette5, b.palette6,
                b.palette7, b.palette8, b.palette9, b.palette10, b.palette11, b.palette12};
        // The centre pixel of each swatch must equal its colour; getLocationInWindow gives the
        // top-left, so the shot must match window coordinates one to one.
        for (SingleColorPalette swatch : swatches) {
            int[] at = new int[2];
            swatch.getLocationInWindow(at);
            assertEquals("swatch drawn in its colour", swatch.getColor(),
                    shot.getPixel(at[0] + swatch.getWidth() / 2, at[1] + swatch.getHeight() / 2));
        }
        // Each swatch is only compared with itself above, so this catches all swatches sharing one
        // colour.
        assertNotEquals(b.palette2.getColor(), b.palette3.getColor());

        click(b.labelText);
        assertEquals(View.GONE, b.appBar.getVisibility());
        assertEquals(View.GONE, b.headerRow.getVisibility());
        assertEquals(View.VISIBLE, b.iconEnd.getVisibility());
        // Clicking the label starts the preview: the bars hide, iconEnd shows and a job is
        // running.
        assertNotNull(activity.job);
        boolean black = false;
        boolean red = false;
        // Polls for up to 40 × 100 ms = 4 s; red counts only after black is seen, so the text must
        // go black and then back to the red set earlier.
        for (int i = 0; i < 40 && !(black && red); i++) {
            AppHost.idle(100);
            black |= b.buttonText.getCurrentTextColor() == Color.BLACK;
            red |= black && b.buttonText.getCurrentTextColor() == 0xFFF44336;
        }
        assertTrue("the text blinks black and back", black && red);

        click(b.iconEnd);
        // iconEnd stops the preview, clears job and brings the bars back.
        assertNull(activity.job);
        assertEquals(View.VISIBLE, b.appBar.getVisibility());
        assertEquals(View.VISIBLE, b.headerRow.getVisibility());
        assertEquals(View.GONE, b.iconEnd.getVisibility());
        int shown = b.buttonText.getCurrentTextColor();
        // 800 ms with no colour change shows the blink really stopped.
        AppHost.idle(800);
        assertEquals("no blink after Up", shown, b.buttonText.getCurrentTextColor());

        click(b.iconStart);
        AppHost.idle(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contrastColourFollowsLuma() {
        TextLightActivity a = Robolectric.buildActivity(TextLightActivity.class).get();
        assertEquals(Color.BLACK, TextLightActivity.contrastTextColor(a, 0xFFFFFF00));
        assertEquals(Color.WHITE, TextLightActivity.contrastTextColor(a, 0xFFFF0000));
        // 186 is the threshold, exclusive; alpha doesn't count
        assertEquals(Color.WHITE, TextLightActivity.contrastTextColor(a, 0xFFBABABA));
        assertEquals(Color.BLACK, TextLightActivity.contrastTextColor(a, 0x00BBBBBB));
    }

    @Test
    public void textSizeFitsTheLightAndFollowsTheSlider() throws Exception {
        TextLightActivity activity = open();
        ColorPickerScreenBinding b = binding(activity);
        float max = activity.getResources().getDimension(R.dimen.text_size_max);
        // empty text keeps the largest size: (0.9 max + 0.3 max) / 2
        b.hexInput.setText("");
        // With no text, the fitted maximum is 0.9 × text_size_max.
        assertEquals(max * 0.9f, activity.maxTextSize, 0.01f);
        assertEquals(max * 0.6f, b.buttonText.getTextSize(), 0.01f);

        b.hexInput.setText("A long line of text for the light");
        // Longer text lowers maxTextSize so the line fits.
        assertTrue(activity.maxTextSize < max * 0.9f);
        b.hueSlider.setValue(50);
        // Size runs linearly from textPadding at 0 to maxTextSize at 100; with textPadding 30 and
        // maxTextSize 90, the value 50 gives 60.
        assertEquals((activity.maxTextSize + activity.textPadding) / 2, b.buttonText.getTextSize(), 0.01f);
        b.hueSlider.setValue(100);
        assertEquals(activity.maxTextSize, b.buttonText.getTextSize(), 0.01f);
        assertEquals("100", b.hintText.getText().toString());
        b.hueSlider.setValue(0);
        assertEquals(activity.textPadding, b.buttonText.getTextSize(), 0.01f);
    }

    @Test
    public void colourPickerConfirmAppliesCancelKeeps() throws Exception {
        TextLightActivity activity = open();
        ColorPickerScreenBinding b = binding(activity);
        click(b.frameStart);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel on the frameStart picker leaves the text colour white, on screen and in
        // AppSettings.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(300);
        assertFalse(dialog.isShowing());
        assertEquals(Color.WHITE, b.buttonText.getCurrentTextColor());
        assertEquals(Color.WHITE, AppSettings.getTextColorPalette());

        click(b.frameEnd);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out, so the picker has a size before a point inside it is
        // chosen.
        AppHost.idle(300);
        ColorPickerView picker = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        // A quarter across and half down gives a colour checked not to be black, so applying it
        // shows against the black start.
        picker.setSelectorPoint(picker.getWidth() / 4, picker.getHeight() / 2);
        int picked = picker.getColor();
        assertNotEquals(Color.BLACK, picked);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(300);
        // The confirmed frameEnd colour goes to both background views, the labels take its
        // contrast colour, and the text stays white.
        assertEquals(picked, background(b.sliderContainer));
        assertEquals(picked, background(b.contentLayout));
        assertEquals(TextLightActivity.contrastTextColor(activity, picked), b.labelText.getCurrentTextColor());
        assertEquals(Color.WHITE, b.buttonText.getCurrentTextColor());
    }

    @Test
    public void nativeAdShownWhenItsFlagIsOn() throws Exception {
        AppSettings.preferences.edit().putBoolean("native_text_light_setting", true).apply();
        // The ad needs both the stored flag and the pool enabled; the finally block turns both off
        // even when an assertion fails.
        AdUnits.nativeTextlightSettingPool.enabled = true;
        try {
            TextLightActivity activity = open();
            // Two seconds let the native ad, which AdLoader delivers on the main looper, reach the
            // screen.
            AppHost.idle(2000);
            assertEquals(View.VISIBLE, binding(activity).buttonRow.getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.native_ad_view).getVisibility());
            assertNotNull(activity.nativeAd);
        } finally {
            AppSettings.preferences.edit().putBoolean("native_text_light_setting", false).apply();
            AdUnits.nativeTextlightSettingPool.enabled = false;
        }
    }

    @Test
    public void sheetHandleLowersAndRaisesTheSheet() throws Exception {
        TextLightActivity activity = open();
        ColorPickerScreenBinding b = binding(activity);
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(b.headerRow);
        click(b.bottomRow);
        // A second lets the sheet settle into its new state before the state and the handle icon
        // are checked.
        AppHost.idle(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        // Collapsed shows ic_up and expanded shows ic_down, read from the drawable's resource id.
        assertEquals(R.drawable.ic_up, shadowOf(b.dragHandle.getDrawable()).getCreatedFromResId());
        click(b.bottomRow);
        AppHost.idle(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals(R.drawable.ic_down, shadowOf(b.dragHandle.getDrawable()).getCreatedFromResId());
    }
}
