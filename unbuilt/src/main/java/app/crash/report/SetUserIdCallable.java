/*
 * Callable that writes a user id and its timestamp to the controller's current log, then returns
 * null whether or not it wrote.
 */
package app.crash.report;

import java.util.concurrent.Callable;

public final class SetUserIdCallable implements Callable {
    public final CrashController owner;
    public final long timestamp;
    public final String userId;

    public SetUserIdCallable(CrashController owner, long timestamp, String userId) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.userId = userId;
    }

    @Override
    public final Object call() {
        CrashController controller = this.owner;
        // A null crashHandler counts as not handling a crash, so the write goes ahead.
        CrashHandler handler = controller.crashHandler;
        // Skip the write while a crash is being handled.
        if (!(handler != null && handler.handlingException.get())) {
            controller.logStore.currentLog.writeToLog(this.timestamp, this.userId);
        }
        return null;
    }
}
