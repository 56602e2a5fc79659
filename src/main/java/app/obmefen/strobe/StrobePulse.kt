package app.obmefen.strobe

import android.graphics.Color
import app.ui.binding.ActivityStrobeBinding
import com.torreza.flashlightled.ui.disco_light.strobe.StrobeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** One strobe pulse: the screen lights in the view model's colour for the activity's interval, then goes dark. */
fun StrobePulse(activity: StrobeActivity): suspend CoroutineScope.() -> Unit = {
    val viewModel = activity.strobeViewModel
    val layout = (activity.binding as ActivityStrobeBinding).layout
    withContext(Dispatchers.Main) { layout.setBackgroundColor(Color.rgb(viewModel.red, viewModel.green, viewModel.blue)) }
    delay(activity.interval)
    withContext(Dispatchers.Main) { layout.setBackgroundColor(Color.BLACK) }
}
