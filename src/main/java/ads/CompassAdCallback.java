/*
 * Full-screen events of the compass interstitial update CompassAdUnitIds and run the given action.
 * A show and a failed show both clear the stored ad, so it isn't offered again. The action runs on
 * dismissal or failure, never on show, so the compass opens once the ad is out of the way.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** The compass interstitial's end: shown, it is spent and timed; closed or failed, the compass opens. */
public class CompassAdCallback extends FullScreenContentCallback {
    private final Activity activity;
    private final Runnable action;

    public CompassAdCallback(Activity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        CompassAdUnitIds.interstitialAd = null;
        // Timed when the ad appears, not when it closes.
        CompassAdUnitIds.lastShownTime = System.currentTimeMillis();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        action.run();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        CompassAdUnitIds.interstitialAd = null;
        action.run();
    }
}
