/*
 * The context is dropped here, while the real config keeps it for the SDK.
 */
package com.adjust.sdk;

import android.content.Context;

/** Stand-in for the Adjust SDK class of this name (not served by any registry); it keeps what it is given. */
public final class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public final String appToken;
    public final String environment;
    public boolean costDataInAttributionEnabled;
    public boolean sendingInBackgroundEnabled;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void enableCostDataInAttribution() {
        costDataInAttributionEnabled = true;
    }

    public void enableSendingInBackground() {
        sendingInBackgroundEnabled = true;
    }
}
