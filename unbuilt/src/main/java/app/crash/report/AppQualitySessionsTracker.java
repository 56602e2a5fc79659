/*
 * Tracks the current App Quality Sessions id in an AqsSessionState built on the given file store.
 * setSessionId runs under the state's lock, so concurrent calls change the id one at a time.
 */
package app.crash.report;

import android.util.Log;

import java.io.IOException;
import java.util.Objects;

public final class AppQualitySessionsTracker {

    public final CollectionSettings sessionRepository;

    public final AqsSessionState state;

    public AppQualitySessionsTracker(CollectionSettings collectionSettings, wa.b_2 fileStore) {
        this.sessionRepository = collectionSettings;
        this.state = new AqsSessionState(fileStore);
    }

    public final void setSessionId(String newSessionId) {
        AqsSessionState aqsSessionState = this.state;
        synchronized (aqsSessionState) {
            // Setting the id the state already holds, null included, does nothing.
            if (!Objects.equals(aqsSessionState.appQualitySessionId, newSessionId)) {
                wa.b_2 fileStore = aqsSessionState.persistence;
                String qualitySessionId = aqsSessionState.pendingSessionId;
                // The marker file is made only when both ids are non-null. The id below is updated
                // either way.
                if (newSessionId != null && qualitySessionId != null) {
                    try {
                        fileStore.o(newSessionId, "aqs.".concat(qualitySessionId)).createNewFile();
                    } catch (IOException e) {
                        // An IOException is logged and not rethrown, so the id still changes.
                        Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
                    }
                }
                aqsSessionState.appQualitySessionId = newSessionId;
            }
        }
    }
}
