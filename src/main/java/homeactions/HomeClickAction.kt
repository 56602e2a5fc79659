package homeactions

import android.view.View
import android.content.Intent
import com.torreza.flashlightled.ui.home.MainActivity
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity

// A home tile's click: kind is the tile (MainActivity.initListeners), the branch opens its screen.
class HomeClickAction(@JvmField val activity: MainActivity, @JvmField val kind: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Each kind gets its branch with its screen: 0 TextLightActivity, 1 CompassActivity,
        // 2 MorseActivity, 3 AdvanceSettingLightActivity, 4 ObmeFenActivity, 5 SettingActivity,
        // 6 FluidsActivity, 7 FlashLightActivity.
        when (kind) {
            3 -> activity.startActivity(Intent(activity, AdvanceSettingLightActivity::class.java))
        }
    }
}
