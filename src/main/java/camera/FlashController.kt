package camera

import ads.AdVisibilityListener
import android.content.Context
import android.hardware.Camera

// Light pro's torch: the camera torch of AdVisibilityListener, switched by setFlashOn as well.
class FlashController(context: Context, listener: Any?) : AdVisibilityListener(context, listener) {
    // Released when the screen is destroyed; the torch itself goes through CameraManager.
    @JvmField
    var camera: Camera? = null

    fun setFlashOn(on: Boolean) = onVisibilityChanged(on)
}
