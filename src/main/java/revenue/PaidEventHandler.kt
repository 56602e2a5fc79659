/*
 * Passes each paid event's AdValue on to the listener, with null as the second argument.
 */
package revenue

import ads.AdListener
import banner.AdHolder
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

// Hands a banner's paid event on to the listener (kind 1: a banner).
class PaidEventHandler(val kind: Int, val listener: AdListener, val holder: AdHolder) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        listener.onPaidEvent(adValue, null)
    }
}
