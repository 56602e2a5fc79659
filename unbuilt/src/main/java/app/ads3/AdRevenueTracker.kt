/*
 * Reports paid ad impressions: an AdMob AdValue is converted from micros to currency units, sent
 * to Adjust when an Adjust instance exists, and logged as a Firebase event with the same fields.
 * The Firebase analytics handle is fetched once when the object initializes and may be null, in
 * which case the Firebase events are skipped.
 */
package app.ads3

import analytics.AnalyticsProvider
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AdRevenueTracker {
    /**
     * Null here turns both Firebase logEvent calls below into no-ops.
     */
    val analytics: FirebaseAnalytics? = AnalyticsProvider.getAnalytics()
    init{
        // Throws if the Crashlytics component is not registered
        FirebaseCrashlytics.getInstance()
    }

    fun logEvent(eventName: String) {
        try {
            analytics?.logEvent(eventName, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackAdPaid(
        alias: String,
        adUnitId: String,
        adValue: AdValue,
        responseInfo: ResponseInfo?
    ) {
        // Micros to currency units: 1,500,000 becomes 1.5.
        val value = adValue.valueMicros / 1_000_000.0

        // Empty when there is no response info or no loaded adapter.
        val network = responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: ""

        // Revenue goes to Adjust only when its default instance is set; the Firebase event below
        // is logged either way.
        if (Adjust.getDefaultInstance() != null) {
            val adRevenue = AdjustAdRevenue("admob_sdk")
            adRevenue.setRevenue(value, adValue.currencyCode)
            responseInfo?.let { info ->
                adRevenue.setAdRevenueNetwork(info.loadedAdapterResponseInfo?.adSourceName ?: "")
            }
            Adjust.trackAdRevenue(adRevenue)
            Log.i(
                "ads_OnAdPaid",
                "BaseAds: [Adjust - $alias] adUnitId = $adUnitId, value = $value, currency = ${adValue.currencyCode}, precisionType = ${adValue.precisionType}, network = $network"
            )
        }

        val params = listOf(
            "adUnitId" to adUnitId,
            "value" to value,
            "currency" to adValue.currencyCode,
            "precisionType" to adValue.precisionType,
            "network" to network
        )

        val bundle = Bundle().apply {
            // Values are typed by runtime class, so value lands as a double and precisionType as
            // an int, while the other three are strings.
            for ((key, value) in params) {
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Long -> putLong(key, value)
                    else -> putString(key, value.toString()) // fallback для других типов
                }
            }
        }

        // Logging failures are printed and swallowed so they don't reach the ad callback.
        try {
            analytics?.logEvent("cad_impression", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.i(
            "[AnalyticsManager]",
            "cad_impression"
        )

        Log.i(
            "ads_OnAdPaid",
            "BaseAds: [onAdPaid - $alias] adUnitId = $adUnitId, value = $value, currency = ${adValue.currencyCode}, precisionType = ${adValue.precisionType}, network = $network"
        )
    }

}
