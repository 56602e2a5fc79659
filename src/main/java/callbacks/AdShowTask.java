/*
 * Makes the show-or-continue decision for one placement when run. The ad is a static field of
 * CompassAdUnitIds or RewardedAdUnitIds, read at run time, not when the task was built.
 */
package callbacks;

import android.app.Activity;

import ads.CompassAdUnitIds;
import ads.RewardedAdUnitIds;
import analytics.Analytics;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The main screen's delayed interstitial show (kind 4 the compass's, 6 the screen light's): the
 * loaded ad shows, its callback then goes on; with none, the action goes on at once.
 */
public final class AdShowTask implements Runnable {
    private final String placement;
    private final Runnable action;
    private final Activity activity;
    private final int kind;

    public AdShowTask(String placement, Runnable action, Activity activity, int kind) {
        this.placement = placement;
        this.action = action;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 4 reads RewardedAdUnitIds, not just kind 6.
        InterstitialAd ad = kind == 4 ? CompassAdUnitIds.interstitialAd : RewardedAdUnitIds.interstitialAd;
        if (ad != null) {
            ad.show(activity);
        } else {
            // The skip is logged with the placement and the same class's unit id, and then action
            // runs on the calling thread.
            Analytics.logInterstitialSkipped(placement, kind == 4 ? CompassAdUnitIds.adUnitId : RewardedAdUnitIds.adUnitId);
            action.run();
        }
    }
}
