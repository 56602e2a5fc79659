/*
 * Turns a granted camera permission into opening the camera flash screen from the main screen; a
 * refusal ends here with no message and no retry.
 */
package callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.torreza.flashlightled.ui.camera.CameraFlashActivity;
import com.torreza.flashlightled.ui.main.MainActivity;

/** The main screen's camera permission answer (kind 10): once granted, the camera flash opens. */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    private final MainActivity activity;
    private final int kind;

    public PermissionResultCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (granted) {
            // Started from the main screen, so backing out of the camera flash returns there.
            activity.startActivity(new Intent(activity, CameraFlashActivity.class));
        }
    }
}
