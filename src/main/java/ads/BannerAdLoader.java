/*
 * Turns a ViewStub into an AdView, sizes it as an anchored adaptive banner for the current screen
 * width and orientation, and starts a request. A ViewStub inflates only once, so load works once
 * per stub.
 */
package ads;

import android.app.Activity;
import android.view.ViewStub;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** The other version's bottom banner: the holder turns into an AdView, which loads. */
public final class BannerAdLoader {
    public void load(Activity activity, ViewStub holder) {
        AdView adView = (AdView) holder.inflate();
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Pixels over density gives dp: 1080 px at density 2.75 gives 392.7, cut to 392.
        int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
