/*
 * Static holder of the home native ad's unit id and loaded ad, shared across screens; both start
 * null.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** The other version's home native ad: its unit and the ad loaded for it (none while nothing loads one). */
public final class HomeNativeAdManager {
    public static String adUnitId;
    public static NativeAd nativeAd;

    private HomeNativeAdManager() {
    }
}
