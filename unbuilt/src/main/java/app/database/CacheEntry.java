/*
 * Holds one cache record's key, value, version, flags and source string, all fixed at
 * construction.
 */
package app.database;

public final class CacheEntry {
    public final String key;
    public final String value;
    public final int version;
    public final int flags;
    public final String source;

    /**
     * The two int arguments come first, version before flags, so swapping them compiles without
     * error.
     */
    public CacheEntry(int version, int flags, String key, String value, String source) {
        this.key = key;
        this.value = value;
        this.version = version;
        this.flags = flags;
        this.source = source;
    }
}
