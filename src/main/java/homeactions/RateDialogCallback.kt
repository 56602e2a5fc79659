/*
 * Toggles the home's native ad container around a rate dialog.
 */
package homeactions

import android.view.View
import app.ui.binding.ActivityMainBinding
import com.torreza.flashlightled.ui.home.MainActivity

// The rate dialogs' callbacks on the home: 0 (dismissed) shows the native ad slot again, 1 (shown) hides it.
class RateDialogCallback(@JvmField val activity: MainActivity, @JvmField val kind: Int) : Function0<Unit> {
    override fun invoke() {
        val container = (activity.binding as ActivityMainBinding).containerAdsNative
        when (kind) {
            0 -> container.visibility = View.VISIBLE
            else -> container.visibility = View.INVISIBLE
        }
    }
}
