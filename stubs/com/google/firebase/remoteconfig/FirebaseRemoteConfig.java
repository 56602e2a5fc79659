package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase Remote Config class of this name (not served by any registry). There
 * is no backend: values are the in-app defaults set with setDefaultsAsync, else the SDK's static
 * defaults (false, 0). fetchAndActivate completes at once.
 */
public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {}

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        defaults.putAll(defaultsMap);
        return Tasks.forResult(null);
    }

    /**
     * The settings are ignored, while the SDK applies their fetch interval and timeout.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        // This is always true, while the SDK gives true only when the fetched values were
        // activated.
        return Tasks.forResult(true);
    }

    /** As in the real SDK: "1", "true", "t", "yes", "y", "on" (any case) are true. */
    public synchronized boolean getBoolean(String key) {
        Object value = defaults.get(key);
        if (value == null) return false;
        return String.valueOf(value).toLowerCase().matches("1|true|t|yes|y|on");
    }

    public synchronized long getLong(String key) {
        Object value = defaults.get(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
