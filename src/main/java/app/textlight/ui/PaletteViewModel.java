/*
 * Exposes two LiveData colors seeded once from AppSettings at construction: the stored color
 * palette, falling back to the default of AppSettings.colorPalette, and the text color.
 * AppSettings.preferences must be set beforehand, or construction throws an uninitialized property
 * exception.
 */
package app.textlight.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.core.AppSettings;

public final class PaletteViewModel extends BaseViewModel {
    public final MutableLiveData<Integer> colorPalette;
    public final MutableLiveData<Integer> secondaryColor;

    public PaletteViewModel() {
        SharedPreferences preferences = AppSettings.preferences;
        if (preferences == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        this.colorPalette = new MutableLiveData<>(Integer.valueOf(preferences.getInt("color_palette", ((Number) AppSettings.colorPalette.defaultValue).intValue())));
        this.secondaryColor = new MutableLiveData<>(Integer.valueOf(AppSettings.getTextColorPalette()));
    }
}
