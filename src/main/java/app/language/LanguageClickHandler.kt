/*
 * Handles a language row click: stores the code on the activity and adapter and shows the apply
 * icon. Outside settings, it may once show the banner area and restart the secondary ad job.
 */
package app.language

import android.view.View
import app.ui.binding.ListScreenBinding
import androidx.lifecycle.lifecycleScope
import app.core.AppSettings
import app.language.model.LanguageItem
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.language.LanguageActivity
import kotlinx.coroutines.launch

class LanguageClickHandler(
    private val adapter: LanguageAdapter,
    private val language: LanguageItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        // With no listener attached, the click does nothing.
        val listener = adapter.listener ?: return
        val code = language.code ?: ""
        val activity: LanguageActivity = listener.languageActivity
        val binding = activity.binding as ListScreenBinding
        activity.selectedLanguage = code
        activity.adapterLanguage.selectedLanguage = code
        activity.adapterLanguage.notifyDataSetChanged()
        binding.icon.setImageResource(R.drawable.ic_apply)
        binding.icon.visibility = View.VISIBLE

        // When opened from settings, the content area is hidden and no ad handling follows.
        if (activity.fromSettings) {
            binding.content.visibility = View.GONE
            return
        }

        if (activity.isAdLoaded || AppSettings.isAlreadyClickOnLanguageAds()) {
            return
        }

        activity.nativeAd = null

        if (AppSettings.isNativeLanguage() && AppSettings.isSecondNativeLanguageAds()) {
            binding.content.visibility = View.VISIBLE
            binding.adContainer.visibility = View.GONE
            binding.bannerContainer.visibility = View.VISIBLE
            // The earlier jobs are cancelled first so the new LanguageLifecycleJob doesn't run
            // alongside them.
            activity.languageJob?.cancel()
            activity.secondaryAdJob?.cancel()
            activity.secondaryAdJob = activity.lifecycleScope.launch {
                LanguageLifecycleJob(activity)
            }
        }

        // This is set even when the settings checks fail, so later clicks skip the ad branch.
        activity.isAdLoaded = true
    }
}
