package com.mbridge.msdk;

import android.content.Context;

/** Stand-in for the Mintegral (MBridge) SDK type of this name (not served by any registry); it keeps the consent status where a test may read it. */
public final class MBridgeSDK {
    public volatile Integer consentStatus;

    public void setConsentStatus(Context context, int status) {
        // Only stores it; MBridge's SDK applies it as consent.
        consentStatus = status;
    }
}
