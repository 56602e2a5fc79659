/*
 * Static holder of the Firebase analytics and Crashlytics instances, both null until set
 * elsewhere. logScreenView sends screen_view with the screen name and class. Before
 * firebaseAnalytics is set the event is dropped, though its Bundle is still built.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's analytics holder: firebaseAnalytics is set by FlashObmeFenApplication, crashlytics is Crashlytics.
 */
public final class AppAnalytics {
    public static FirebaseAnalytics firebaseAnalytics;
    public static FirebaseCrashlytics crashlytics;

    /** Logs a screen_view event for the screen name and class. */
    public static void logScreenView(String screenName, String screenClass) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClass);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("screen_view", params);
        }
    }
}
