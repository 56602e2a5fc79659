/*
 * Once the activity's lifecycle is at least created, feeds each native-ad pool state to a
 * LoadAdCoroutine for the activity.
 */
package app.textlight.ui

import androidx.lifecycle.whenCreated
import app.ads6.AdUnits
import com.torreza.flashlightled.ui.textLight.TextLightActivity
import kotlinx.coroutines.flow.collectLatest

class LifecycleObserverJob(private val activity: TextLightActivity) {

    suspend fun run() {
        activity.lifecycle.whenCreated {
            // collectLatest cancels a still-running handler when a newer state arrives.
            AdUnits.nativeTextlightSettingPool.aggregateState.collectLatest(LoadAdCoroutine(activity, null) as suspend (Any?) -> Unit)
        }
    }
}
