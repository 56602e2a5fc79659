/*
 * A Robolectric test of the camera flash screen on a fixed 360x640 dp xhdpi device: a flash camera
 * is added, CameraFlashActivity is started, and imgStart is clicked twice. Each click must switch
 * the torch on camera "0" and the button image between img_on and img_off, and btnBack finishes
 * the activity.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.camera2.CameraManager;

import com.torreza.flashlightled.ui.camera.CameraFlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import databinding.ActivityCameraFlashBinding;

/** Camera flash: the preview screen opens, its button drives the torch and its image, Back leaves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraFlashTest {
    @Test
    public void toggleDrivesTorchAndImageAndBackLeaves() throws Exception {
        // The flash camera is added before the activity starts, and the returned manager is what
        // the torch assertions read.
        CameraManager cameras = AppHost.addCameraWithFlash();

        CameraFlashActivity activity = (CameraFlashActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), CameraFlashActivity.class));
        ActivityCameraFlashBinding b = (ActivityCameraFlashBinding) activity.getBinding();
        // 300 ms of idling lets the screen's startup work finish before the first click.
        AppHost.idle(300);
        b.imgStart.performClick();
        AppHost.idle(100);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // getCreatedFromResId names the resource the current drawable was loaded from, so this
        // checks the image really changed, not just the torch.
        assertEquals(R.drawable.img_on, shadowOf(b.imgStart.getDrawable()).getCreatedFromResId());
        AppHost.screenshot(activity, "CameraFlashActivity");
        // A second click on the same view turns the torch back off and restores the off image.
        b.imgStart.performClick();
        AppHost.idle(100);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.img_off, shadowOf(b.imgStart.getDrawable()).getCreatedFromResId());

        b.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
