/*
 * Handles taps on LanguageActivity controls, with the mode chosen at construction. Mode 0 hides
 * the toolbar and title and then triggers a click on the icon. Any other mode confirms the chosen
 * language. When selectedLanguage is not empty, it is saved under the "lang" key in
 * AppSettings.preferences. The user then goes to MainActivity in a fresh task if the screen was
 * opened from settings, and otherwise to OnBoardActivity with this screen finished.
 */
package app.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.core.AppSettings;
import app.ui.binding.ListScreenBinding;

import com.torreza.flashlightled.ui.home.MainActivity;
import com.torreza.flashlightled.ui.language.LanguageActivity;
import com.torreza.flashlightled.ui.onboard.OnBoardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {

    public final int mode;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LanguageActivity languageActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Hides the hint layout and hint image, then forwards the tap to
                // clickTarget as if it had been pressed.
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                ((ListScreenBinding) languageActivity.getBinding()).toolbar.setVisibility(View.GONE);
                ((ListScreenBinding) languageActivity.getBinding()).title.setVisibility(View.GONE);
                ((ListScreenBinding) languageActivity.getBinding()).icon.performClick();
                return;
            default:
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                // An empty selectedLanguage means nothing was chosen, so the tap does nothing.
                if (!Intrinsics.areEqual(languageActivity.selectedLanguage, "")) {
                    String value = languageActivity.selectedLanguage;
                    Intrinsics.checkNotNullParameter(value, "value");
                    SharedPreferences preferences = AppSettings.preferences;
                    // A null preferences means AppSettings was never initialised. The call throws
                    // UninitializedPropertyAccessException, so throw null is never reached.
                    if (preferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                        throw null;
                    }
                    SharedPreferences.Editor edit = preferences.edit();
                    Intrinsics.checkNotNull(edit);
                    edit.putString("lang", value);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the next screen can already read the value.
                    edit.apply();
                    if (languageActivity.fromSettings) {
                        Intent intent = new Intent(languageActivity, MainActivity.class);
                        // MainActivity starts a fresh task and Back cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        languageActivity.startActivity(intent);
                        return;
                    }
                    // On the onboarding path the language screen is finished, so Back from
                    // OnBoardActivity does not return to it.
                    languageActivity.startActivity(new Intent(languageActivity, OnBoardActivity.class));
                    languageActivity.finish();
                    return;
                }
                return;
        }
    }
}
