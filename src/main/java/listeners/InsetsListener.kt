/*
 * Pads the view by the system bar insets on each dispatch.
 */
package listeners

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The full-screen ad container's insets (kind 3: NativeFullscreen2Activity, 4:
 * NativeFullscreenActivity): padded clear of the system bars, insets handed on.
 */
class InsetsListener(@JvmField val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // setPadding replaces the old padding, so repeated dispatches do not stack. Returning the
        // insets unconsumed lets child views see them too.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
