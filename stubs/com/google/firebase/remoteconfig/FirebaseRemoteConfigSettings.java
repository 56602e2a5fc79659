package com.google.firebase.remoteconfig;

/** Stand-in for the Firebase Remote Config settings class (not served by any registry); holds nothing. */
public final class FirebaseRemoteConfigSettings {
    public static final class Builder {
        public FirebaseRemoteConfigSettings build() {
            // Holds nothing; Firebase's settings keep a fetch timeout and interval.
            return new FirebaseRemoteConfigSettings();
        }
    }
}
