package com.vungle.ads;

/** Stand-in for the Vungle (Liftoff) SDK class of this name (not served by any registry); it keeps the values where a test may read them. */
public final class VunglePrivacySettings {
    public static volatile Boolean gdprStatus;
    public static volatile String gdprMessageVersion;
    public static volatile Boolean ccpaStatus;

    private VunglePrivacySettings() {}

    /**
     * Only records the values; Vungle's SDK applies them as privacy consent.
     */
    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprStatus = optIn;
        gdprMessageVersion = consentMessageVersion;
    }

    public static void setCCPAStatus(boolean optIn) {
        ccpaStatus = optIn;
    }
}
