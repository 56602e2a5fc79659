/*
 * Resumes a suspended coroutine when a Play services Task completes: an exception resumes it with
 * a failure result, a cancelled task cancels it with no cause, and otherwise it resumes with the
 * task's value.
 */
package bridge;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import continuation.CancellableContinuation;
import continuation.CancellableContinuationImpl;

import results.CoroutineUtils;

public final class TaskCompletionBridge implements OnCompleteListener {
    public final CancellableContinuation continuation;

    public TaskCompletionBridge(CancellableContinuationImpl cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        CancellableContinuation cancellableContinuation = this.continuation;
        if (exception == null) {
            if (task.isCanceled()) {
                cancellableContinuation.cancel(null);
            } else {
                // getResult is reached only after failure and cancellation are ruled out, since it
                // would throw in either case.
                cancellableContinuation.resumeWith(task.getResult());
            }
        } else {
            cancellableContinuation.resumeWith(CoroutineUtils.createFailure(exception));
        }
    }
}
