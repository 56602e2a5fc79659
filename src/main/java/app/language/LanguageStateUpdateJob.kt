/*
 * Passes each aggregate state of nativeLanguage2Pool to NativeAdLoadCoroutine, cancelling an
 * unfinished handler whenever a newer state arrives.
 */
package app.language

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.language.LanguageActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LanguageStateUpdateJob(activity: LanguageActivity) {
    AdUnits.nativeLanguage2Pool.aggregateState.collectLatest(NativeAdLoadCoroutine(activity, null) as suspend (Any?) -> Unit)
}
