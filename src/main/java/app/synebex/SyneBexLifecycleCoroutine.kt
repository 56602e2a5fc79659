/*
 * Runs the ad-state collection only while the activity is at least started.
 */
package app.synebex

import androidx.lifecycle.whenStarted
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity

internal suspend fun syneBexLifecycle(
    activity: AdvanceSettingLightActivity
) {
    activity.lifecycle.whenStarted {
        syneBexCollect(activity)
    }
}
