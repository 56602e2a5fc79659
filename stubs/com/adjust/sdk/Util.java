/*
 * Only this one helper exists, unlike the real Util.
 */
package com.adjust.sdk;

import java.util.Map;

/** Stand-in for the Adjust SDK class of this name (not served by any registry); only the uninstall-payload check is used. */
public final class Util {
    private Util() {}

    /** True when the push payload is Adjust's uninstall-detection message: the single entry adjust_purpose = "uninstall detection". */
    public static boolean isAdjustUninstallDetectionPayload(Map<String, String> payload) {
        return payload != null && payload.size() == 1 && "uninstall detection".equals(payload.get("adjust_purpose"));
    }
}
