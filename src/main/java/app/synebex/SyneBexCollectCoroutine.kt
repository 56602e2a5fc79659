package app.synebex

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.setting.advance_light.AdvanceSettingLightActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun syneBexCollect(
    activity: AdvanceSettingLightActivity
) {
    // collectLatest cancels a running AdLoadCoroutine whenever a new ad state arrives.
    AdUnits.nativeFlashCallPool.aggregateState.collectLatest(AdLoadCoroutine(activity, null) as suspend (Any?) -> Unit)
}
