/*
 * Logs events on AppAnalytics' shared FirebaseAnalytics instance; calls made while it is still
 * null are dropped. logInterstitialSkipped records the placement and unit id under one fixed event
 * name.
 */
package analytics;

import android.os.Bundle;


/** The other version's event log, on the app's analytics holder. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEventWithParams(String event, Bundle params) {
        if (AppAnalytics.firebaseAnalytics != null) {
            AppAnalytics.firebaseAnalytics.logEvent(event, params);
        }
    }

    /** An interstitial not shown at placement (none loaded, or too soon after the last). */
    public static void logInterstitialSkipped(String placement, String adUnitId) {
        Bundle params = new Bundle();
        params.putString("placement_id", placement);
        params.putString("ad_unit_id", adUnitId);
        logEventWithParams("ad_inter_skipped", params);
    }
}
