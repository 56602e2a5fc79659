/*
 * Reads the three channels from flareViewModel and paints the binding's container; a binding that
 * is not an ImageItemBinding fails the cast.
 */
package app.flare

import android.graphics.Color
import app.ui.binding.ImageItemBinding
import com.torreza.flashlightled.ui.disco_light.flare.FlareActivity

/** Paints the flare screen in the view model's colour; runs on the main thread. */
internal fun flareLevelUpdater(activity: FlareActivity) {
    val viewModel = activity.flareViewModel
    (activity.binding as ImageItemBinding).container.setBackgroundColor(Color.rgb(viewModel.red, viewModel.green, viewModel.blue))
}
