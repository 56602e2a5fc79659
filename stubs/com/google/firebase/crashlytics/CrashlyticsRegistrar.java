package com.google.firebase.crashlytics;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Firebase Crashlytics registrar of this name (not served by any registry): makes
 * FirebaseCrashlytics a component of each FirebaseApp. Found through the manifest's
 * ComponentDiscoveryService meta-data.
 */
public final class CrashlyticsRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // Unlike the real registrar, this component declares no dependencies.
        return Collections.singletonList(
                Component.builder(FirebaseCrashlytics.class)
                        .name("fire-cls")
                        .factory(container -> new FirebaseCrashlytics())
                        .build());
    }
}
