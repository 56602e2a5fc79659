/*
 * Holds the app's settings as static accessors over one shared SharedPreferences instance. Each
 * Preference field pairs a storage key with a default value. Most getters read that key directly
 * from preferences and fall back to the field's defaultValue, cast to Boolean or Number. A few
 * keys have no field and carry their default inline in the getter. The static preferences field
 * must be assigned before any accessor runs, and setters write through an editor with apply, so a
 * later read in the same process sees the new value at once.
 */
package app.core;

import kotlin.collections.ArraysKt;

import android.content.SharedPreferences;

import java.util.Locale;

import prefs.Preference;

public abstract class AppSettings {
    /**
     * Getters and setters below repeat each key as a string literal instead of reading it from the
     * field. Renaming a key means changing both places, or the getter silently falls back to its
     * default.
     */
    public static final Preference colorPalette = new Preference("color_palette", -1);
    public static final Preference textColorPalette = new Preference("color_TEXT_palette", -1);
    public static final Preference speedText = new Preference("speed_text", 1);
    /**
     * These codes are compared with Locale.getDefault().getLanguage() in getLanguage to decide
     * whether the system language can be used when nothing is saved.
     */
    public static final String[] languages = {
            "en", "pt", "fr", "es", "hi",
            "ja", "ko", "de", "zh_TW"
    };

    public static final Preference isFirstSettingApp = new Preference("is_first_setting_app", true);
    public static final Preference autoFlashOn = new Preference("auto_flash_on", true);
    public static final Preference flashOnWhenCloseApp = new Preference("flash_on_when_close_app", true);
    public static final Preference incomingCall = new Preference("incoming_call", false);
    public static final Preference alreadyClickOnLanguageAds = new Preference("already_click_on_language_ads", false);
    public static final Preference countHomeActivate = new Preference("count_home_activate", 0);
    public static final Preference batteryBellow = new Preference("battery_bellow", false);
    public static final Preference ringtone = new Preference("ringtone", false);
    public static final Preference vibrate = new Preference("vibrate", false);
    public static final Preference mute = new Preference("mute", false);
    public static final Preference allDay = new Preference("all_day", true);
    public static final Preference flashOn = new Preference("flash_on", 550);
    public static final Preference flashOff = new Preference("flash_off", 0);

    public static final Preference advanceSettingBannerCollapseAds = new Preference("advance_setting_banner_collapse_ads", false);
    public static final Preference advanceSettingCollapseBannerMode = new Preference("advance_setting_collapse_banner_mode", true);
    public static final Preference interAdvanceSetting = new Preference("inter_advance_setting", true);
    public static final Preference intersWelcome = new Preference("inters_welcome", true);
    public static final Preference safeTimeoutForOthersInters = new Preference("safe_timeout_for_others_inters", 5000);
    public static final Preference intersSplash = new Preference("inters_splash", true);
    public static final Preference nativeLanguage = new Preference("native_language", true);
    public static final Preference secondNativeLanguageAds = new Preference("second_native_language_ads", true);
    public static final Preference nativeHome = new Preference("native_home", true);
    public static final Preference nativeMorse = new Preference("native_morse", true);
    public static final Preference nativeFlashLight = new Preference("native_flash_light", true);
    public static final Preference nativeCompass = new Preference("native_compass", true);
    public static final Preference nativeDiscoHome = new Preference("native_disco_home", true);
    public static final Preference nativeTextLightSetting = new Preference("native_text_light_setting", false);
    public static final Preference fluidViewBanner = new Preference("fluid_view_banner", false);
    public static final Preference nativeFluidList = new Preference("native_fluid_list", true);
    public static final Preference intersHome = new Preference("inters_home", false);
    public static final Preference intersHomeFlashLight = new Preference("inters_home_flash_light", true);
    public static final Preference nativeFlashCall = new Preference("native_flash_call", true);
    public static final Preference openAppAds = new Preference("open_app_ads", true);
    public static final Preference nativeObAds1 = new Preference("native_ob_ads_1", true);
    public static final Preference nativeObAds4 = new Preference("native_ob_ads_4", true);
    public static final Preference nativeObAds23 = new Preference("native_ob_ads_23", false);
    public static final Preference languageGuide = new Preference("language_guide", true);



    /**
     * Every accessor dereferences this without a null check, so it must be set before the first
     * call or that call throws NullPointerException.
     */
    public static SharedPreferences preferences;


    /**
     * apply updates the in-memory map immediately and writes to disk in the background, so
     * isAlreadyClickOnLanguageAds returns the new value right away.
     */
    public static void setAlreadyClickOnLanguageAds(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("already_click_on_language_ads", value);
        editor.apply();
    }

    /**
     * Returned as stored text. Nothing here parses it, and "06:00" is used only when the key is
     * absent.
     */
    public static String getStartAllDay() {
        return preferences.getString("start_all_day", "06:00");

    }

    public static boolean isAllDay() {
        // The cast assumes allDay was built with a Boolean default. A default of another type
        // would throw ClassCastException here.
        return preferences.getBoolean("all_day", (Boolean) allDay.defaultValue);
    }

    public static boolean isIntersWelcome() {
        return preferences.getBoolean("inters_welcome", (Boolean) intersWelcome.defaultValue);
    }

    public static boolean isAlreadyClickOnLanguageAds() {
        return preferences.getBoolean("already_click_on_language_ads", (Boolean) alreadyClickOnLanguageAds.defaultValue);
    }

    /**
     * Always writes true under a key that has no Preference field in this class.
     */
    public static void markAlreadyClickObAds() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("already_click_ob_ads", true);
        editor.apply();
    }

    public static boolean isNativeLanguage() {
        return preferences.getBoolean("native_language", (Boolean) nativeLanguage.defaultValue);
    }

    public static boolean isVibrate() {
        return preferences.getBoolean("vibrate", (Boolean) vibrate.defaultValue);
    }

    public static boolean isIncomingCall() {
        return preferences.getBoolean("incoming_call", (Boolean) incomingCall.defaultValue);
    }

    public static void setIncomingCall(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("incoming_call", value);
        editor.apply();
    }

    public static void setTextColorPalette(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("color_TEXT_palette", value);
        editor.apply();
    }

    public static int getTextColorPalette() {
        // getInt throws ClassCastException if the key holds a non-int value. The Number cast
        // allows any numeric default to be unwrapped.
        return preferences.getInt("color_TEXT_palette", ((Number) textColorPalette.defaultValue).intValue());
    }

    public static int getCountHomeActivate() {
        return preferences.getInt("count_home_activate", ((Number) countHomeActivate.defaultValue).intValue());
    }

    /**
     * As with the start time, the string is returned unparsed, with "22:00" used only when the key
     * is absent.
     */
    public static String getEndAllDay() {
        return preferences.getString("end_all_day", "22:00");
    }

    public static int getFlashOff() {
        return preferences.getInt("flash_off", ((Number) flashOff.defaultValue).intValue());
    }

    public static int getFlashOn() {
        // The value comes from the flashOn field's default, 550, when the key is absent.
        return preferences.getInt("flash_on", ((Number) flashOn.defaultValue).intValue());
    }

    public static boolean isIntersBack() {
        // This key has no Preference field, so its default of true lives only here.
        return preferences.getBoolean("inters_back", true);
    }

    /** The disco effects read the back-interstitial flag under these two names. */
    public static boolean isAdsEnabled() {
        return isIntersBack();
    }

    public static boolean shouldShowAds() {
        return isIntersBack();
    }


    public static boolean isIntersHome() {
        return preferences.getBoolean("inters_home", (Boolean) intersHome.defaultValue);
    }

    public static boolean isIntersOthers() {
        // This is another key with no field, and it defaults to true inline.
        return preferences.getBoolean("inters_others", true);
    }


    public static boolean isNativeCompass() {
        return preferences.getBoolean("native_compass", (Boolean) nativeCompass.defaultValue);
    }

    public static boolean isNativeFlashLight() {
        return preferences.getBoolean("native_flash_light", (Boolean) nativeFlashLight.defaultValue);
    }

    public static boolean isNativeFluidList() {
        return preferences.getBoolean("native_fluid_list", (Boolean) nativeFluidList.defaultValue);
    }

    public static boolean isNativeHome() {
        return preferences.getBoolean("native_home", (Boolean) nativeHome.defaultValue);
    }


    public static boolean isNativeMorse() {
        return preferences.getBoolean("native_morse", (Boolean) nativeMorse.defaultValue);
    }

    public static boolean isNativeTextLightSetting() {
        return preferences.getBoolean("native_text_light_setting", (Boolean) nativeTextLightSetting.defaultValue);
    }

    public static boolean isMute() {
        return preferences.getBoolean("mute", (Boolean) mute.defaultValue);
    }

    public static boolean isSecondNativeLanguageAds() {
        return preferences.getBoolean("second_native_language_ads", (Boolean) secondNativeLanguageAds.defaultValue);
    }

    public static boolean isRingtone() {
        return preferences.getBoolean("ringtone", (Boolean) ringtone.defaultValue);

    }


    /** True until the language screen has shown its guide once. */
    public static boolean isLanguageGuide() {
        // The field default is true, so the guide is pending until setLanguageGuide(false) is
        // stored.
        return preferences.getBoolean("language_guide", (Boolean) languageGuide.defaultValue);
    }

    public static void setLanguageGuide(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("language_guide", value);
        editor.apply();
    }

    public static boolean isNativeObAds1() {
        return preferences.getBoolean("native_ob_ads_1", (Boolean) nativeObAds1.defaultValue);
    }

    public static boolean isNativeObAds23() {
        return preferences.getBoolean("native_ob_ads_23", (Boolean) nativeObAds23.defaultValue);
    }

    public static boolean isNativeObAds4() {
        return preferences.getBoolean("native_ob_ads_4", (Boolean) nativeObAds4.defaultValue);
    }

    /**
     * Priority order is the saved "lang" value, then the system language if it is listed in
     * languages, then "en". With nothing saved, a system language of "de" yields "de", and "it"
     * yields "en".
     */
    public static String getLanguage() {
        String savedLang = preferences.getString("lang", "");
        String systemLang = Locale.getDefault().getLanguage();
        // An absent key reads as the default empty string, which is what routes control into the
        // fallback branch. A saved value is returned without checking it against languages.
        if ("".equals(savedLang)) {
            // No saved choice: use the system language if supported, else English
            if (ArraysKt.contains(languages, systemLang)) {
                savedLang = systemLang;
            } else {
                savedLang = "en";
            }
        }
        return savedLang == null ? "en" : savedLang;
    }

    public static boolean isAutoFlashOn() {
        return preferences.getBoolean("auto_flash_on", (Boolean) autoFlashOn.defaultValue);
    }

    /** Called when the text light's sheet is expanded from its handle; no setting follows it. */
    public static void onPanelExpanded() {
    }

    public static boolean isFlashKeptOnExit() {
        // Reads the flash_on_when_close_app key, whose field default is true.
        return preferences.getBoolean("flash_on_when_close_app", (Boolean) flashOnWhenCloseApp.defaultValue);
    }

    public static boolean isSoundOn() {
        // This key has no Preference field, so the default of false is inline here.
        return preferences.getBoolean("sound", false);
    }

    public static int getColorPalette() {
        // When the key is absent, the result is the colorPalette field's default of -1.
        return preferences.getInt("color_palette", ((Number) colorPalette.defaultValue).intValue());
    }

    /** The screen light's level, 0 to 100. */
    public static float getBrightness() {
        // The value is stored as a float. getFloat throws ClassCastException if another type was
        // written under "brightness".
        return preferences.getFloat("brightness", 100f);
    }
}
