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

/**
 * Click handler shared by two LanguageActivity buttons. Mode 0 dismisses the hint overlay; any
 * other mode saves the chosen language and leaves the screen.
 */
public final class LanguageClickListener implements View.OnClickListener {

    public final int mode;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LanguageActivity this$0 = this.activity;
        switch (mode) {
            case 0:
                int zeroIndex = LanguageActivity.ZERO_INDEX;
                // Hides the hint layout and hint image (8 is View.GONE), then forwards the tap to
                // clickTarget as if it had been pressed.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((ListScreenBinding) this$0.getBinding()).toolbar.setVisibility(8);
                ((ListScreenBinding) this$0.getBinding()).title.setVisibility(8);
                ((ListScreenBinding) this$0.getBinding()).icon.performClick();
                return;
            default:
                int unusedIndex = LanguageActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // With no language chosen (empty selection), the click does nothing and the user
                // stays on this screen.
                if (!Intrinsics.areEqual(this$0.selectedLanguage, "")) {
                    SharedPreferences sharedPreferences = AppSettings.preferences;
                    String value = this$0.selectedLanguage;
                    Intrinsics.checkNotNullParameter(value, "value");
                    SharedPreferences sharedPreferences2 = AppSettings.preferences;
                    // AppSettings.preferences must be initialised before this click, or this
                    // throws.
                    if (sharedPreferences2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                        throw null;
                    }
                    SharedPreferences.Editor edit = sharedPreferences2.edit();
                    Intrinsics.checkNotNull(edit);
                    edit.putString("lang", value);
                    edit.apply();
                    if (this$0.fromSettings) {
                        Intent intent = new Intent(this$0, MainActivity.class);
                        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so
                        // MainActivity starts a fresh task and Back cannot return here.
                        intent.setFlags(268468224);
                        this$0.startActivity(intent);
                        return;
                    }
                    // Onboarding does not clear the task, so finish() is what keeps the picker off
                    // the back stack.
                    this$0.startActivity(new Intent(this$0, OnBoardActivity.class));
                    this$0.finish();
                    return;
                }
                return;
        }
    }
}
