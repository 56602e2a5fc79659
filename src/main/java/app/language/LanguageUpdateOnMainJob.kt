/*
 * Passes each aggregate state of nativeLangPool to LanguageScrollCoroutine, cancelling an
 * unfinished handler whenever a newer state arrives.
 */
package app.language

import app.ads6.AdUnits
import com.torreza.flashlightled.ui.language.LanguageActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LanguageUpdateOnMainJob(activity: LanguageActivity) {
    AdUnits.nativeLangPool.aggregateState.collectLatest(LanguageScrollCoroutine(activity, null) as suspend (Any?) -> Unit)
}
