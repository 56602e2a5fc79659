/*
 * Click handler for one colour swatch. It clears selection on every swatch in one list, selects
 * the clicked view, and writes the swatch colour into the palette view model. Kind 0 uses the
 * background list and also recolours the value and label text for contrast; any other kind uses
 * the secondary-colour list.
 */
package app.textlight.ui

import android.util.Log
import android.view.View
import app.ui.binding.ColorPickerScreenBinding
import com.torreza.flashlightled.ui.textLight.SingleColorPalette
import com.torreza.flashlightled.ui.textLight.TextLightActivity

class PaletteSelectListener(
    private val activity: TextLightActivity,
    private val palette: SingleColorPalette,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // The argument must be a View; anything else throws ClassCastException.
        val view =
            arg as View

        when(kind) {

            0 -> {
                activity.backgroundPalettes.forEach { it.isSelected = false }
                view.isSelected = true
                activity.paletteViewModel.colorPalette.value = palette.color

                val contrast =
                    TextLightActivity.contrastTextColor(
                        activity,
                        palette.color
                    )
                (activity.binding as ColorPickerScreenBinding).valueText.setTextColor(contrast)
                (activity.binding as ColorPickerScreenBinding).labelText.setTextColor(contrast)
            }

            else -> {
                activity.colorPalettes.forEach { it.isSelected = false }
                view.isSelected = true
                activity.paletteViewModel.secondaryColor.value = palette.color
                Log.e("@@@PPP", "Color 1 = ${palette.color}")
            }
        }
    }
}
