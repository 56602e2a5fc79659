/*
 * adUnitId is fixed per instance; adView starts null until it is assigned.
 */
package banner

import com.google.android.gms.ads.AdView

// A screen's banner: its unit and, while the screen shows it, its view.
class AdHolder {
    val adUnitId = "YOUR_BANNER_FLUID_VIEW_AD_UNIT_ID"
    var adView: AdView? = null
}
