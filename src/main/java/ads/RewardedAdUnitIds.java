/*
 * Static state of the screen-light interstitial, shaped like CompassAdUnitIds.
 * ScreenLightAdCallback clears interstitialAd and sets lastShownTime in epoch ms. handler is bound
 * to the main looper, so tasks posted to it run on the UI thread.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** The main screen's screen light interstitial: its unit, the loaded ad, when one last showed, the pending show. */
public final class RewardedAdUnitIds {
    public static String adUnitId;
    public static InterstitialAd interstitialAd;
    public static long lastShownTime;
    public static Runnable pendingTask;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private RewardedAdUnitIds() {
    }
}
