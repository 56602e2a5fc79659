/*
 * Checks TCF strings of '0' and '1' characters by a 1-based index. The companion keeps these
 * checks, which need no instance, beside the shared instance and its lock.
 */
package consent

import android.content.Context
import storage.ConsentPrefs

/**
 * Reads IAB TCF consent strings ("1" at position n grants purpose or vendor n). Creating the one
 * instance opens the consent preferences.
 */
class GdprConsent(context: Context) {
    init {
        // Every new instance points ConsentPrefs at the same private consent_prefs file.
        ConsentPrefs.preferences = context.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)
    }

    companion object {
        @Volatile
        var instance: GdprConsent? = null
        val lock = Any()

        /**
         * Id 3 reads index 2. An id past the end, e.g. 5 on "1101", gives false, and the id must
         * be at least 1.
         */
        fun hasConsentFor(consents: String, id: Int): Boolean = consents.length >= id && consents[id - 1] == '1'

        /**
         * An empty purpose list leaves only hasVendorConsent to decide.
         */
        fun hasConsentForAll(consents: String, purposes: List<Int>, hasVendorConsent: Boolean): Boolean =
            purposes.all { hasConsentFor(consents, it) } && hasVendorConsent

        /**
         * Each purpose passes either on interest or on consent, decided separately for each
         * purpose; an empty purpose list gives true.
         */
        fun hasConsentOrLegitimateInterestForAll(
            consents: String, interests: String, hasVendorConsent: Boolean,
            purposes: List<Int>, hasVendorInterest: Boolean
        ): Boolean = purposes.all {
            (hasConsentFor(interests, it) && hasVendorInterest) || (hasConsentFor(consents, it) && hasVendorConsent)
        }
    }
}
