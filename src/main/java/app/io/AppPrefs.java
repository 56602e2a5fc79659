/*
 * Static Preference descriptors, each a key and a default, plus a static SharedPreferences that
 * must be assigned before any accessor runs, or they throw NullPointerException.
 */
package app.io;

import android.content.SharedPreferences;

import prefs.Preference;

/**
 * The base preference store ("fenvano_base"), opened by FlashObmeFenApplication.onCreate. It keeps
 * the install time and the rating prompt's counter and flags.
 */
public abstract class AppPrefs {
    /** Negative, so FlashObmeFenApplication records the first launch time once. */
    public static final Preference installAt = new Preference("install_at", -1L);
    public static final Preference ratingCounter = new Preference("rating_counter", 0);
    public static final Preference doneRatingFlow = new Preference("done_rating_flow", false);
    /** Whether the feedback screen collects the app's log for the mail (off unless stored). */
    public static final Preference collectLogcatPref = new Preference("collect_logcat", false);

    public static SharedPreferences preferences;

    public static int ratingCounter() {
        // Uses the same key as the descriptor and falls back to its default, 0, when nothing is
        // stored.
        return preferences.getInt("rating_counter", ((Number) ratingCounter.defaultValue).intValue());
    }

    public static void setRatingCounter(int value) {
        // apply writes to disk in the background, but the next read already sees the new value.
        preferences.edit().putInt("rating_counter", value).apply();
    }

    /** Records that the user went on to rate the app, so the prompt cycle does not restart. */
    public static void markRated() {
        preferences.edit().putBoolean("done_rating_flow", true).apply();
    }
}
