/*
 * Runs LanguageUpdateOnMainJob while the activity is started, cancelling it on stop and restarting
 * it on each start.
 */
package app.language

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torreza.flashlightled.ui.language.LanguageActivity

internal suspend fun LanguageLifecycleStartJob(activity: LanguageActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        LanguageUpdateOnMainJob(activity)
    }
}
