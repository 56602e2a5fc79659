/*
 * Full-screen events of the screen-light interstitial update RewardedAdUnitIds and run the given
 * action. A show and a failed show both clear the stored ad so it isn't offered again. The action
 * runs on dismissal or on failure, never on show.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** The screen-light interstitial's end: shown, it is spent and timed; closed or failed, the screen light opens. */
public class ScreenLightAdCallback extends FullScreenContentCallback {
    private final Activity activity;
    private final Runnable action;

    public ScreenLightAdCallback(Activity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        RewardedAdUnitIds.interstitialAd = null;
        // Timed when the ad appears, not when it closes.
        RewardedAdUnitIds.lastShownTime = System.currentTimeMillis();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        action.run();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        RewardedAdUnitIds.interstitialAd = null;
        action.run();
    }
}
