package app.textlight.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.d0_2;

import app.base.BaseViewModel;
import app.core.AppSettings;

/**
 * colorPalette falls back to AppSettings.colorPalette.defaultValue when no value is stored.
 * secondaryColor starts from the stored text colour.
 */
public final class PaletteViewModel extends BaseViewModel {
    public final d0_2 colorPalette;
    public final d0_2 secondaryColor;

    public PaletteViewModel() {
        SharedPreferences preferences = AppSettings.preferences;
        // AppSettings.preferences must be set before this view model is built, or construction
        // fails.
        if (preferences == null) {
            ze.c_2.x0("preferences");
            throw null;
        }
        this.colorPalette = new d0_2(Integer.valueOf(preferences.getInt("color_palette", ((Number) AppSettings.colorPalette.defaultValue).intValue())));
        this.secondaryColor = new d0_2(Integer.valueOf(AppSettings.getTextColorPalette()));
    }
}
