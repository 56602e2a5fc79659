/*
 * Switches the torch through CameraManager, finding a camera with a flash anew on every call and
 * never holding a camera open.
 */
package camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

// The camera torch (Light pro's is camera.FlashController): setFlashOn(on) lights or darkens it.
open class Torch(val context: Context, val listener: Any?) {
    fun setFlashOn(on: Boolean) {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val cameraId = cameraManager.cameraIdList.firstOrNull {
                cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return
            cameraManager.setTorchMode(cameraId, on)
        } catch (e: Exception) {
            // Failures, e.g. a busy camera, are only printed; callers never learn that the torch
            // did not change.
            e.printStackTrace()
        }
    }
}
