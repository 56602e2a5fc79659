package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase Crashlytics class of this name (not served by any registry). As in the
 * real SDK, the instance is the default FirebaseApp's component, registered by CrashlyticsRegistrar.
 * Nothing is sent; recorded exceptions are kept where a test may read them.
 */
public final class FirebaseCrashlytics {
    public final List<Throwable> recordedExceptions = new ArrayList<>();

    FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        FirebaseCrashlytics instance = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (instance == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        synchronized (recordedExceptions) {
            // A null throwable is added as well, while Crashlytics ignores null with a warning.
            recordedExceptions.add(throwable);
        }
    }
}
