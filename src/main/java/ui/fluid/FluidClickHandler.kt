/*
 * Routes a tap on one fluid list entry to its action, chosen by the index fixed at construction.
 * Indices 0 to 4 each log their own analytics event and start FluidViewActivity with a
 * "fluid_name" extra naming the effect. Index 5 logs an event and only shows a coming-soon toast.
 * Any other index goes to the activity's back-press handling. Being a (View) -> Unit, it fits
 * wherever a click lambda is expected, and the view passed in is ignored.
 */
package ui.fluid

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.fluid.FluidViewActivity
import com.torreza.flashlightled.ui.fluid.FluidsActivity
import analytics.AppAnalytics

class FluidClickHandler(private val index: Int, private val activity: FluidsActivity):(View) -> Unit {
    override fun invoke(view: View) {

        when(index) {

            0 -> {
                // When AppAnalytics.firebaseAnalytics is null the event is not logged, but the screen still opens.
                AppAnalytics.firebaseAnalytics?.logEvent("enhanced_fluid_click",null)
                val intent = Intent(activity, FluidViewActivity::class.java)
                // Each branch uses this same key, so the key and these value strings must match
                // what FluidViewActivity reads.
                intent.putExtra("fluid_name", "enhanced")
                activity.startActivity(intent)

            }

            1 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("simulator_fluid_click",null)
                val intent = Intent(activity, FluidViewActivity::class.java)
                intent.putExtra("fluid_name", "simulation")
                activity.startActivity(intent)
            }

            2 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("particles_fluid_click",null)
                val intent = Intent(activity, FluidViewActivity::class.java)
                intent.putExtra("fluid_name", "particles")
                activity.startActivity(intent)
            }

            3 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("ombre_fluid_click",null)
                val intent = Intent(activity, FluidViewActivity::class.java)
                intent.putExtra("fluid_name", "ombre")
                activity.startActivity(intent)
            }

            4 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("smoke_fluid_click",null)
                val intent = Intent(activity, FluidViewActivity::class.java)
                intent.putExtra("fluid_name", "smoke")
                activity.startActivity(intent)
            }

            5 -> {
                AppAnalytics.firebaseAnalytics?.logEvent("colorful_fluid_click",null)
                // No activity is started for this entry.
                Toast.makeText(activity,activity.resources.getText(R.string.comming_soon),Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Reached by negative indices or any above 5, such as 6.
                activity.handleBackPress()
            }
        }
    }
}
