/*
 * Runnable that asks AdLoadCoordinator.loadWithDefaults to load a native ad for the held
 * LanguageActivity. The pool is picked by mode when the runnable runs, and both branches pass the
 * same fixed arguments after the activity.
 */
package app.language;

import app.ads6.AdUnits;

import com.torreza.flashlightled.ui.language.LanguageActivity;

import ads.AdLoadCoordinator;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadRunnable implements Runnable {
    public final int mode;
    public final LanguageActivity activity;

    public AdLoadRunnable(LanguageActivity languageActivity, int mode) {
        this.mode = mode;
        this.activity = languageActivity;
    }

    @Override
    public final void run() {
        LanguageActivity languageActivity = this.activity;
        // Mode 0 loads from nativeObPool23. Every other value, not just 1, falls to default and
        // loads from nativeObPool2.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                AdLoadCoordinator.loadWithDefaults(AdUnits.nativeObPool23, languageActivity, 25000L, 2, null, 8);
                return;
            default:
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                AdLoadCoordinator.loadWithDefaults(AdUnits.nativeObPool2, languageActivity, 25000L, 2, null, 8);
                return;
        }
    }
}
