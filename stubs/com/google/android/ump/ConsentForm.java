package com.google.android.ump;

/** Stand-in for the Google User Messaging Platform interface of this name (not served by any registry); only its dismissed listener is used. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
