/*
 * Holds one LanguageActivity in a final field; LanguageAdapter keeps an instance of this type as
 * its listener.
 */
package app.language;

import com.torreza.flashlightled.ui.language.LanguageActivity;

public final class ActivityRef {
    public final LanguageActivity languageActivity;

    public ActivityRef(LanguageActivity activity) {
        this.languageActivity = activity;
    }
}
