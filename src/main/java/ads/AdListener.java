/*
 * Base callback class for ad events. Every method here does nothing beyond rejecting null
 * arguments through Intrinsics, so subclasses override only the events they need. Most calls carry
 * the ad unit id, and the two failure callbacks add the AdError.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdListener {
    public void onAdLoaded(String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
    }

    public void onAdOpened(String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
    }

    public void onAdFailedToLoad(String adUnitId, AdError error) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(error, "error");
    }

    public void onAdFailedToShow(String adUnitId, AdError error) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(error, "error");
    }

    public void onAdClosed(String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
    }

    /**
     * Only the AdValue is checked, so responseInfo may arrive as null.
     */
    public void onPaidEvent(AdValue value, ResponseInfo responseInfo) {
        Intrinsics.checkNotNullParameter(value, "value");
    }

    public void onAdClicked(String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
    }

    /**
     * Unlike the other callbacks, this one takes no ad unit id.
     */
    public void onAdDismissed() {

    }
}
