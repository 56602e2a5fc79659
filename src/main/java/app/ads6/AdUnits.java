/*
 * Builds every ad pool the app uses as a static final field, all in one static block that runs
 * when the class is first loaded. Each native pool wraps a single NativeAdUnit whose
 * AdLoadCallback carries the same alias as the unit, and each interstitial pool wraps a single
 * AdUnit. Whether a pool starts enabled is read from AppSettings during that block, so the values
 * reflect the settings as they stand at first use of the class. Starting the SDK through
 * initialize is a separate call and does not touch these fields.
 */
package app.ads6;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads4.AdHolder;
import app.ads4.NativeAdUnit;
import app.core.AppSettings;
import app.interstitial.InterstitialPool;
import app.interstitial.AdUnit;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class AdUnits {
    /** Starts the Mobile Ads SDK; listener hears when it is ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        MobileAds.initialize(context, listener);
    }

    /**
     * The three ob pools are each built from one unit whose callback calls markAlreadyClickObAds
     * on click.
     */
    public static final AdHolder nativeObPool;
    public static final AdHolder nativeObPool2;
    public static final AdHolder nativeObPool23;
    public static final AdHolder nativeLanguage2Pool;
    public static final AdHolder nativeLangPool;
    public static final AdHolder nativeHomePool;
    public static final AdHolder nativeFlashLightPool;
    public static final AdHolder nativeCompassPool;
    public static final AdHolder nativeDiscoHomePool;
    public static final AdHolder nativeFlashCallPool;
    public static final AdHolder nativeMorsePool;
    public static final AdHolder nativeTextlightSettingPool;
    public static final AdHolder nativeFluidListPool;
    /**
     * All four interstitial pools get the same trailing arguments, false and 1000, and differ only
     * in unit, pool name and enabled setting.
     */
    public static final InterstitialPool interHomePool;
    public static final InterstitialPool interBackPool;
    public static final InterstitialPool interOthersPool;
    public static final InterstitialPool intersWelcomePool;


    static {
        // Variant 7 writes no failure log and, on click, sets the language-ad flag before
        // disabling resume.
        NativeAdUnit[] languageUnits = {new NativeAdUnit("YOUR_NATIVE_LANGUAGE_AD_UNIT_ID", false, "native_language", new AdLoadCallback("native_language", 7))};
        // Enabled only if the native language setting is on and the is_first_setting_app
        // preference is true, falling back to the default held in AppSettings.isFirstSettingApp
        // when the key is absent.
        nativeLangPool = new AdHolder(languageUnits, "native_lang_pool", AppSettings.isNativeLanguage()
                && AppSettings.preferences.getBoolean("is_first_setting_app", (Boolean) AppSettings.isFirstSettingApp.defaultValue));

        // Built in three steps but ends the same as the one-element array literals used for the
        // other pools.
        NativeAdUnit[] homeUnits = new NativeAdUnit[1];
        NativeAdUnit unit = new NativeAdUnit("YOUR_NATIVE_HOME_AD_UNIT_ID", true, "native_home", new AdLoadCallback("native_home", 6));
        homeUnits[0] = unit;

        nativeHomePool = new AdHolder(homeUnits, "native_home_pool", AppSettings.isNativeHome());
        NativeAdUnit[] flashLightUnits = {new NativeAdUnit("YOUR_NATIVE_FLASH_LIGHT_AD_UNIT_ID", true, "native_flash_light", new AdLoadCallback("native_flash_light", 4))};
        nativeFlashLightPool = new AdHolder(flashLightUnits, "native_flash_light_pool", AppSettings.isNativeFlashLight());
        // Compass, disco home, flash call, textlight setting and fluid list all share one ad unit
        // id string; they stay apart only through their aliases, pool names and callback variants.
        NativeAdUnit[] compassUnits = {new NativeAdUnit("YOUR_NATIVE_SHARED_AD_UNIT_ID", false, "native_compass", new AdLoadCallback("native_compass", 1))};
        nativeCompassPool = new AdHolder(compassUnits, "native_compass_pool", AppSettings.isNativeCompass());
        NativeAdUnit[] discoHomeUnits = {new NativeAdUnit("YOUR_NATIVE_SHARED_AD_UNIT_ID", true, "native_disco_home", new AdLoadCallback("native_disco_home", 2))};
        // Disco home and flash call read the preference directly by key, with the default taken
        // from the matching AppSettings field.
        nativeDiscoHomePool = new AdHolder(discoHomeUnits, "native_disco_home_pool", AppSettings.preferences.getBoolean("native_disco_home", (Boolean) AppSettings.nativeDiscoHome.defaultValue));
        NativeAdUnit[] flashCallUnits = {new NativeAdUnit("YOUR_NATIVE_SHARED_AD_UNIT_ID", true, "native_flash_call", new AdLoadCallback("native_flash_call", 3))};
        nativeFlashCallPool = new AdHolder(flashCallUnits, "native_flash_call_pool", AppSettings.preferences.getBoolean("native_flash_call", (Boolean) AppSettings.nativeFlashCall.defaultValue));
        NativeAdUnit[] morseUnits = {new NativeAdUnit("YOUR_NATIVE_MORSE_AD_UNIT_ID", true, "native_morse", new AdLoadCallback("native_morse", 8))};
        nativeMorsePool = new AdHolder(morseUnits, "native_morse_pool", AppSettings.isNativeMorse());
        // Reuses variant 2, so this callback behaves exactly like the disco home one.
        NativeAdUnit[] textlightSettingUnits = {new NativeAdUnit("YOUR_NATIVE_SHARED_AD_UNIT_ID", true, "native_textlight_setting", new AdLoadCallback("native_textlight_setting", 2))};
        nativeTextlightSettingPool = new AdHolder(textlightSettingUnits, "native_textlight_setting_pool", AppSettings.isNativeTextLightSetting());
        NativeAdUnit[] fluidListUnits = {new NativeAdUnit("YOUR_NATIVE_SHARED_AD_UNIT_ID", true, "native_fluid_list", new AdLoadCallback("native_fluid_list", 5))};
        nativeFluidListPool = new AdHolder(fluidListUnits, "native_fluid_list_pool", AppSettings.isNativeFluidList());
        // Interstitial units take only an id and a name; no AdLoadCallback is attached to them
        // here.
        AdUnit[] interHomeUnits = {new AdUnit("YOUR_INTER_HOME_AD_UNIT_ID", "inter_home")};
        interHomePool = new InterstitialPool(interHomeUnits, "inter_home_pool", AppSettings.isIntersHome(), false, 1000);
        AdUnit[] interBackUnits = {new AdUnit("YOUR_INTER_BACK_AD_UNIT_ID", "inter_back")};
        interBackPool = new InterstitialPool(interBackUnits, "inter_back_pool", AppSettings.isIntersBack(), false, 1000);
        AdUnit[] interOthersUnits = {new AdUnit("YOUR_INTER_OTHERS_AD_UNIT_ID", "inter_others")};
        interOthersPool = new InterstitialPool(interOthersUnits, "inter_others_pool", AppSettings.isIntersOthers(), false, 1000);
        AdUnit[] intersWelcomeUnits = {new AdUnit("YOUR_INTERS_WELCOME_AD_UNIT_ID", "inters_welcome")};
        intersWelcomePool = new InterstitialPool(intersWelcomeUnits, "inters_welcome_pool", AppSettings.isIntersWelcome(), false, 1000);
        // Variant 0 logs show failures and sets the language-ad flag on click. The pool is enabled
        // only when both the native language setting and the second-language setting are on.
        NativeAdUnit[] language2Units = {new NativeAdUnit("YOUR_NATIVE_LANGUAGE2_AD_UNIT_ID", false, "native_language2_unit", new AdLoadCallback("native_language2_unit", 0))};
        nativeLanguage2Pool = new AdHolder(language2Units, "native_language2_pool", AppSettings.isNativeLanguage() && AppSettings.isSecondNativeLanguageAds());
        // Variants 9, 11 and 10 all log show failures and call markAlreadyClickObAds on click.
        // Variant 11 reaches them through the default branch.
        final NativeAdUnit obUnit1 = new NativeAdUnit("YOUR_NATIVE_OB_UNIT1_AD_UNIT_ID", true, "native_ob_unit1", new AdLoadCallback("native_ob_unit1", 9));
        final NativeAdUnit obUnit4 = new NativeAdUnit("YOUR_NATIVE_OB_UNIT4_AD_UNIT_ID", true, "native_ob_unit4", new AdLoadCallback("native_ob_unit4", 11));
        final NativeAdUnit obUnit23 = new NativeAdUnit("YOUR_NATIVE_OB_UNIT23_AD_UNIT_ID", true, "native_ob_unit23", new AdLoadCallback("native_ob_unit23", 10));
        // Pool and unit pairs: native_ob_pool holds unit1, native_ob_pool2 holds unit4,
        // native_ob_pool23 holds unit23.
        nativeObPool = new AdHolder(new NativeAdUnit[]{obUnit1}, "native_ob_pool", AppSettings.isNativeObAds1());
        nativeObPool2 = new AdHolder(new NativeAdUnit[]{obUnit4}, "native_ob_pool2", AppSettings.isNativeObAds4());
        nativeObPool23 = new AdHolder(new NativeAdUnit[]{obUnit23}, "native_ob_pool23", AppSettings.isNativeObAds23());
    }
}
