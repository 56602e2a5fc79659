package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firebase Analytics class of this name (not served by any registry). Nothing is
 * sent; the last logged events and the user properties are kept where a test may read them.
 */
public final class FirebaseAnalytics {
    private static final int MAX_EVENTS = 100;
    private static FirebaseAnalytics instance;

    /** The last logged events (at most 100), oldest first, as (name, params). */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            if (events.size() == MAX_EVENTS) events.remove(0);
            events.add(new Pair<>(name, params));
        }
    }

    public void setUserProperty(String name, String value) {
        synchronized (userProperties) {
            // A null value is stored as it is, while Firebase removes the property when the value
            // is null.
            userProperties.put(name, value);
        }
    }
}
