package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Stand-in for the Firebase Cloud Messaging class of this name (not served by any registry). There
 * is no messaging backend: getToken() gives the token a test has put in {@link #token}, and
 * otherwise fails as the real SDK does when the service is unreachable.
 */
public final class FirebaseMessaging {
    /** The registration token getToken() gives; default null (getToken fails). */
    public static volatile String token;

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        // This is created without any FirebaseApp, while the real getInstance() takes the default
        // app's component.
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        String current = token;
        return current != null
                ? Tasks.forResult(current)
                : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
