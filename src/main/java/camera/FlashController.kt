package camera

import android.content.Context
import android.hardware.Camera

// Light pro's torch: the camera Torch, with the camera it releases.
class FlashController(context: Context, listener: Any?) : Torch(context, listener) {
    // Released when the screen is destroyed; the torch itself goes through CameraManager.
    @JvmField
    var camera: Camera? = null
}
