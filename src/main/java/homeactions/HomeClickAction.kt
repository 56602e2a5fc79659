/*
 * Turns one home tile's click into starting that tile's screen. As a Kotlin (View) -> Unit, the
 * same class serves every tile, with kind picking the destination.
 */
package homeactions

import android.content.Intent
import android.view.View
import com.torreza.flashlightled.ui.FlashLightActivity
import com.torreza.flashlightled.ui.compass.CompassActivity
import com.torreza.flashlightled.ui.disco_light.ObmeFenActivity
import com.torreza.flashlightled.ui.fluid.FluidsActivity
import com.torreza.flashlightled.ui.home.MainActivity
import com.torreza.flashlightled.ui.morse.MorseActivity
import com.torreza.flashlightled.ui.setting.SettingActivity
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity
import com.torreza.flashlightled.ui.textLight.TextLightActivity

// A home tile's click: kind is the tile (MainActivity.initListeners), the branch opens its screen.
class HomeClickAction(@JvmField val activity: MainActivity, @JvmField val kind: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The kinds map as follows: 0 text light, 1 compass, 2 morse, 3 advance light settings, 4
        // ObmeFenActivity, 5 settings, 6 fluids and 7 flash light. Any other kind does nothing. A
        // number changed here must still match the kind the tile was built with.
        when (kind) {
            0 -> activity.startActivity(Intent(activity, TextLightActivity::class.java))
            1 -> activity.startActivity(Intent(activity, CompassActivity::class.java))
            2 -> activity.startActivity(Intent(activity, MorseActivity::class.java))
            3 -> activity.startActivity(Intent(activity, AdvanceSettingLightActivity::class.java))
            4 -> activity.startActivity(Intent(activity, ObmeFenActivity::class.java))
            5 -> activity.startActivity(Intent(activity, SettingActivity::class.java))
            6 -> activity.startActivity(Intent(activity, FluidsActivity::class.java))
            7 -> activity.startActivity(Intent(activity, FlashLightActivity::class.java))
        }
    }
}
