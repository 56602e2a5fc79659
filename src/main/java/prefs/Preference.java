/*
 * Pairs a key with a fallback value of any type, so callers must cast defaultValue to the type
 * they read.
 */
package prefs;

/**
 * A preference key with the value used while nothing is stored under it.
 */
public final class Preference {
    public final String key;
    public final Object defaultValue;

    public Preference(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
