package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google User Messaging Platform class of this name (not served by any registry).
 * The consent state is the two static fields below, which a test may set. There is no form to show:
 * when consentStatus is REQUIRED, loadAndShowConsentFormIfRequired reports a FormError instead.
 */
public final class UserMessagingPlatform {
    /** One of ConsentInformation.ConsentStatus; default NOT_REQUIRED (ads may be requested, no form). */
    public static volatile int consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    /** When non-null, requestConsentInfoUpdate fails with this error; default null (success). */
    public static volatile FormError updateError;

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // The activity and params are never read, and a success leaves consentStatus
            // unchanged, while the SDK's update refreshes the consent status from its server.
            FormError error = updateError;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error != null) {
                    onFailure.onConsentInfoUpdateFailure(error);
                } else {
                    onSuccess.onConsentInfoUpdateSuccess();
                }
            });
        }

        @Override
        public boolean canRequestAds() {
            int status = consentStatus;
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }
    };

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        FormError error = consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                ? new FormError(1 /* INTERNAL_ERROR */, "No consent form is available in this stand-in.")
                : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(error));
    }
}
