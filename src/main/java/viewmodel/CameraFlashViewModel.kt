/*
 * Keeps the torch and its reported state together, so observers of state always see the last value
 * sent to the torch.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import camera.Torch

/** The camera flash screen's torch: state is whether it is lit; toggleFlash switches it. */
class CameraFlashViewModel(application: Application) : AndroidViewModel(application) {
    private val torch = Torch(application, null)
    private val lit = MutableLiveData(false)

    val state: LiveData<Boolean> get() = lit

    fun toggleFlash() {
        // A missing value counts as off, so the first call after creation always asks for the
        // torch on.
        val on = lit.value != true
        torch.setFlashOn(on)
        // The LiveData changes only after setFlashOn returns, so an exception there leaves the
        // reported state as it was. Setting value must happen on the main thread.
        lit.value = on
    }
}
