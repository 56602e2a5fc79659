/*
 * Holds the camera flash screen's views as final fields set once by the constructor, so the
 * activity uses these fields instead of looking views up; getRoot returns the RelativeLayout that
 * the screen shows.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_camera_flash (ui.camera.CameraFlashActivity).
 */
public final class ActivityCameraFlashBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView imgStart;
    @NonNull
    public final PreviewView previewView;

    /**
     * Only stores the references it is given; no view is looked up or checked here.
     */
    public ActivityCameraFlashBinding(@NonNull RelativeLayout root, @NonNull ImageView btnBack,
                                      @NonNull ImageView imgStart, @NonNull PreviewView previewView) {
        this.root = root;
        this.btnBack = btnBack;
        this.imgStart = imgStart;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
