package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Unity Ads SDK class of this name (not served by any registry); commit() keeps the entries where a test may read them. */
public class MetaData {
    /** Every committed entry, across MetaData objects. */
    public static final Map<String, Object> committed = new HashMap<>();

    private final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {}

    public synchronized boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    /**
     * Only fills the static map; Unity Ads stores committed metadata for its SDK.
     */
    public synchronized void commit() {
        synchronized (committed) {
            committed.putAll(entries);
        }
    }
}
