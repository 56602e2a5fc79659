/*
 * Checks the camera permission on each click. With it, the camera flash screen starts. Without it,
 * the click only launches the activity's permission request and starts nothing.
 */
package listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torreza.flashlightled.ui.camera.CameraFlashActivity;
import com.torreza.flashlightled.ui.main.MainActivity;

/** The main screen's camera button (kind 1): opens the camera flash, asking for the camera first. */
public final class CameraClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final int kind;

    public CameraClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The check runs on every click, so a permission revoked in system settings is noticed on
        // the next tap.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(new Intent(activity, CameraFlashActivity.class));
        } else {
            activity.permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }
}
