package app.synebex

import app.core.AppSettings
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Switches the light on and off in turn until the scope is no longer active
internal suspend fun syneBexPolling(
    scope: CoroutineScope,
    activity: AdvanceSettingLightActivity
) {
    while (scope.isActive) {
        // The helper is re-read on every pass, and while it is null the loop only waits. One cycle
        // lasts flashOff plus flashOn ms, so 200 and 300 give 500 ms.
        activity.torch?.setFlashOn(true)
        delay(AppSettings.getFlashOn().toLong())
        activity.torch?.setFlashOn(false)
        delay(AppSettings.getFlashOff().toLong())
    }
}
