/*
 * Serves as one completion listener for two tasks, told apart by kind. Kind 1 treats owner as the
 * FCMService and the task's result as a token string. Any other kind only logs success or failure.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.torreza.flashlightled.services.FCMService;

/**
 * Kind 0: logs the result of the remote config fetchAndActivate started by the application.
 * Kind 1: hands the push token FCMService fetched on to Adjust, as a new token is.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final Object owner;
    public final int kind;

    public TaskCompleteListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (kind == 1) {
            // A failed token task is dropped silently. Owner must be an FCMService here, or the
            // cast throws.
            if (task.isSuccessful()) {
                ((FCMService) owner).onNewToken((String) task.getResult());
            }
            return;
        }
        Log.i("@@@SplashActivity-RC", "fetchAndActivate " + (task.isSuccessful() ? "done" : "failed"));
    }
}
