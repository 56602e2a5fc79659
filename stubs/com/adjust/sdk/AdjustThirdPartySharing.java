/*
 * Options are kept in a public map that tests read back.
 */
package com.adjust.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Adjust SDK class of this name (not served by any registry); it keeps the granular options as partner -> (key -> value). */
public final class AdjustThirdPartySharing {
    public final Boolean isEnabled;
    public final Map<String, Map<String, String>> granularOptions = new HashMap<>();

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void addGranularOption(String partnerName, String key, String value) {
        Map<String, String> options = granularOptions.get(partnerName);
        if (options == null) {
            options = new HashMap<>();
            granularOptions.put(partnerName, options);
        }
        options.put(key, value);
    }
}
