/*
 * Robolectric tests for the language picker list. They cover the first-run path, where a pick and
 * Apply lead to onboarding in the chosen locale, and the path from settings, where a back button
 * is shown and Apply returns home. They also cover how AppSettings.getLanguage falls back when
 * nothing is saved. pick finds a row by language code in activity.dataList, lays the list out, and
 * taps that row's select button. binding.icon serves as the Apply control in these tests.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torreza.flashlightled.ui.home.MainActivity;
import com.torreza.flashlightled.ui.language.LanguageActivity;
import com.torreza.flashlightled.ui.onboard.OnBoardActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppSettings;
import app.language.model.LanguageItem;
import app.ui.binding.ListScreenBinding;
import app.ui.clicks.ClickUtils;

/** The language list, picking one, Apply, and the chosen locale on the next screen. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * Tests each entry's code in list order until one matches. The test has no real layout pass,
     * so the list is scrolled, measured and laid out at a fixed 720x1280. Otherwise
     * findViewHolderForAdapterPosition would find no bound holder to tap.
     */
    private static void pick(LanguageActivity activity, String code) {
        RecyclerView list = ((ListScreenBinding) activity.getBinding()).list;
        for (int i = 0; i < activity.dataList.size(); i++) {
            if (((LanguageItem) activity.dataList.get(i)).code.equals(code)) {
                list.scrollToPosition(i);
                list.measure(0, 0);
                list.layout(0, 0, 720, 1280);
                ClickUtils.lastActionTime = 0;
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_select_lang).performClick();
                return;
            }
        }
        // A code that is not in the list fails the test instead of returning quietly.
        throw new AssertionError("no language " + code);
    }

    @Test
    public void firstRunPickAndApplyOpensOnboardingInThatLanguage() throws Exception {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(9, activity.dataList.size());
        ListScreenBinding binding = (ListScreenBinding) activity.getBinding();
        binding.icon.performClick();
        // Before any pick, Apply must start nothing.
        assertEquals("Apply does nothing before a pick", null, shadowOf(activity).getNextStartedActivity());

        pick(activity, "fr");
        assertEquals("fr", activity.selectedLanguage);
        assertEquals(View.VISIBLE, binding.icon.getVisibility());
        binding.icon.performClick();
        // Apply saves the picked code, starts onboarding and finishes the picker.
        assertEquals("fr", AppSettings.getLanguage());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A freshly built picker must read the saved "fr" into its resources' configuration, which
        // shows the choice is kept beyond the first screen.
        Locale locale = Robolectric.buildActivity(LanguageActivity.class).setup().get().getResources().getConfiguration().getLocales().get(0);
        assertEquals("fr", locale.getLanguage());
    }

    @Test
    public void fromSettingsShowsBackAndApplyGoesHome() {
        // The saved value "zh_TW" must be turned into Locale.TRADITIONAL_CHINESE, the locale for
        // language zh and country TW.
        AppSettings.preferences.edit().putString("lang", "zh_TW").apply();
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("fromSetting", true);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        Locale locale = activity.getResources().getConfiguration().getLocales().get(0);
        assertEquals(Locale.TRADITIONAL_CHINESE, locale);
        ListScreenBinding binding = (ListScreenBinding) activity.getBinding();
        // Opened with "fromSetting", the back image is shown and the saved language comes
        // preselected.
        assertEquals(View.VISIBLE, binding.image.getVisibility());
        assertEquals("zh_TW", activity.selectedLanguage);
        assertEquals("the saved language is listed last", "zh_TW",
                ((LanguageItem) activity.dataList.get(activity.dataList.size() - 1)).code);

        pick(activity, "de");
        binding.icon.performClick();
        assertEquals("de", AppSettings.getLanguage());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void languageFallsBackToSystemOrEnglish() {
        // With no saved language, getLanguage takes the system default if it is in the app's list
        // (French) and otherwise returns "en" (Russian here).
        AppSettings.preferences.edit().remove("lang").apply();
        Locale.setDefault(Locale.FRENCH);
        assertEquals("fr", AppSettings.getLanguage());
        Locale.setDefault(new Locale("ru"));
        assertEquals("en", AppSettings.getLanguage());
        // Locale.setDefault changes state for the whole JVM, so it is put back to English for the
        // tests that follow.
        Locale.setDefault(Locale.ENGLISH);
    }
}
