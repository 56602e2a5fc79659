/*
 * Copies a finished Task's outcome into a TaskCompletionSource. On success it sets the result, and
 * on failure it sets the exception. then always returns null.
 */
package app.crash.report;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionContinuation implements Continuation {
    public final int mode;
    public final TaskCompletionSource completionSource;

    public TaskCompletionContinuation(int mode, TaskCompletionSource completionSource) {
        this.mode = mode;
        this.completionSource = completionSource;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        switch (this.mode) {
            // Mode 0 and default behave alike: trySetResult and trySetException return false
            // instead of throwing when the source is already complete.
            case 0:
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                    return null;
                }
                // A task that failed without an exception leaves the source incomplete.
                if (task.getException() == null) {
                    return null;
                }
                taskCompletionSource.trySetException(task.getException());
                return null;
            case 1:
                // Mode 1 uses setResult and setException, which throw IllegalStateException if the
                // source was already completed.
                if (task.isSuccessful()) {
                    taskCompletionSource.setResult(task.getResult());
                    return null;
                }
                if (task.getException() == null) {
                    return null;
                }
                taskCompletionSource.setException(task.getException());
                return null;
            default:
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                    return null;
                }
                if (task.getException() == null) {
                    return null;
                }
                taskCompletionSource.trySetException(task.getException());
                return null;
        }
    }
}
