/*
 * Turns typed text into Morse and flashes it on the torch; five buttons share one handler class
 * that reads and writes this activity's fields. Playback is a single main-thread coroutine:
 * onTransmitStateChanged starts one only when none is active, and isTransmitting tells a running
 * one whether to carry on. onStop cancels it, switches the torch off and restores the plain text.
 * Back may pass through an interstitial, and a native ad is shown when AppSettings allows it.
 */
package com.torreza.flashlightled.ui.morse

import ads.AdState
import camera.Torch
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads2.ActivityAdCallback
import app.ads2.BaseActivity
import app.ads4.NativeAdUnit
import app.ads6.AdUnits
import app.core.AppSettings
import app.morse.MorseButtonClickHandler
import app.morse.MorseLifecycleCoroutine
import app.morse.MorsePlaybackCoroutine
import app.ui.binding.ActivityMorseBinding
import app.ui.clicks.ClickUtils
import com.torreza.flashlightled.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics.AppAnalytics

/**
 * Morse: the typed text is translated with morseTable (MorseButtonClickHandler kinds 0-3) and sent
 * on the torch by MorsePlaybackCoroutine, one character after another, until it is stopped.
 */
class MorseActivity : BaseActivity() {
    // The text as typed, its Morse (one entry per character in transmittedItems, joined in inputText).
    var morseText = ""
    var inputText = ""
    var transmittedItems: List<String> = emptyList()

    // International Morse code of the letters and digits.
    val morseTable: Map<Char, String> = mapOf(
        'A' to ".-", 'B' to "-...", 'C' to "-.-.", 'D' to "-..", 'E' to ".", 'F' to "..-.",
        'G' to "--.", 'H' to "....", 'I' to "..", 'J' to ".---", 'K' to "-.-", 'L' to ".-..",
        'M' to "--", 'N' to "-.", 'O' to "---", 'P' to ".--.", 'Q' to "--.-", 'R' to ".-.",
        'S' to "...", 'T' to "-", 'U' to "..-", 'V' to "...-", 'W' to ".--", 'X' to "-..-",
        'Y' to "-.--", 'Z' to "--..",
        '0' to "-----", '1' to ".----", '2' to "..---", '3' to "...--", '4' to "....-",
        '5' to ".....", '6' to "-....", '7' to "--...", '8' to "---..", '9' to "----."
    )

    /**
     * Volatile, so a write from a button handler or from onStop is seen at once by the playback
     * that reads it.
     */
    @Volatile
    var isTransmitting = false
    var morseSender: Torch? = null
    /**
     * Held so that later calls to showNativeAd reuse this ad instead of taking another.
     */
    var nativeAd: NativeAdUnit? = null
    /**
     * Kept so that a second start is refused while this job runs and so that onStop can cancel it.
     */
    private var playback: Job? = null

    override fun createBinding(): ViewBinding =
        ActivityMorseBinding.bind(layoutInflater.inflate(R.layout.activity_morse, null, false))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        morseSender = Torch(this, null)
    }

    override fun initListeners() {
        val binding = binding as ActivityMorseBinding
        // The same handler class serves all five buttons; the kind number alone picks each
        // button's action.
        ClickUtils.setOnClick(binding.btnTranslate, MorseButtonClickHandler(0, this))
        ClickUtils.setOnClick(binding.editButton, MorseButtonClickHandler(1, this))
        ClickUtils.setOnClick(binding.btnEditMorse, MorseButtonClickHandler(2, this))
        ClickUtils.setOnClick(binding.btnPlay, MorseButtonClickHandler(3, this))
        ClickUtils.setOnClick(binding.btnBack, MorseButtonClickHandler(4, this))
    }

    override fun initData() {
        // With the flag off, the ad container is left as the layout sets it and no ad coroutine
        // starts.
        if (AppSettings.isNativeMorse()) {
            (binding as ActivityMorseBinding).containerAdsNative.visibility = View.VISIBLE
            // The coroutine belongs to lifecycleScope, so it ends when the activity is destroyed.
            lifecycleScope.launch { MorseLifecycleCoroutine() }
        }
    }

    /**
     * true keeps a running playback going or starts one (it begins on the next main-loop turn);
     * false lets a running one end after its current pass.
     */
    fun onTransmitStateChanged(transmit: Boolean) {
        isTransmitting = transmit
        // isActive != true covers both the case of no job yet and a finished or cancelled one; a
        // true while a playback runs only updates the flag.
        if (transmit && playback?.isActive != true) {
            playback = lifecycleScope.launch(Dispatchers.Main) { MorsePlaybackCoroutine() }
        }
    }

    fun handleDefaultClick() = handleBackPress()

    // The native ad, as on the home: the first ready ad of nativeMorsePool fills the ad view.
    fun showNativeAd() {
        val state = AdUnits.nativeMorsePool.state
        // An ad is taken only when the pool is ready and none is held, so repeated calls keep the
        // same ad.
        if (state == AdState.Ready && nativeAd == null) {
            nativeAd = AdUnits.nativeMorsePool.showAd(this, true, null) as NativeAdUnit?
        }
        // In every state but Shown the held ad is put into the view; with no ad held, nothing
        // happens.
        if (state != AdState.Shown) {
            nativeAd?.showAd((binding as ActivityMorseBinding).nativeRefLayout.root)
        }
    }

    fun notifyUnknownChar() {
        Toast.makeText(this, R.string.morse_unknown_char, Toast.LENGTH_SHORT).show()
    }

    fun showHighlight(previewText: String, translationText: String) {
        val binding = binding as ActivityMorseBinding
        // Both strings are parsed as HTML, so markup in them, such as a highlighted character, is
        // rendered.
        binding.previewText.text = Html.fromHtml(previewText, Html.FROM_HTML_MODE_LEGACY)
        binding.outputText.text = Html.fromHtml(translationText, Html.FROM_HTML_MODE_LEGACY)
    }

    // Ends a pass: the torch goes off and the text and its code lose their highlight.
    fun resetPlayback() {
        // The torch goes off first, so the light never stays on after a pass or when the screen
        // stops.
        morseSender?.setFlashOn(false)
        val binding = binding as ActivityMorseBinding
        // Plain strings replace the HTML set by showHighlight, which drops its highlighting.
        binding.previewText.text = morseText
        binding.outputText.text = inputText
    }

    override fun handleBackPress() {
        if (AppSettings.isIntersBack()) {
            // Going back is handed to the interstitial, with ActivityAdCallback kind 16 as its
            // callback, rather than done here.
            AdUnits.interBackPool.show(this, true, true, ActivityAdCallback(this, 16))
        } else {
            super.handleBackPress()
        }
    }

    override fun onResume() {
        super.onResume()
        AppAnalytics.logScreenView("morse_scr", "MorseActivity")
    }

    // Leaving the screen stops the playback at once and turns the torch off.
    override fun onStop() {
        super.onStop()
        // The flag is cleared before cancelling, so playing again needs a new
        // onTransmitStateChanged(true).
        isTransmitting = false
        playback?.cancel()
        resetPlayback()
        // Dropping the held ad lets showNativeAd take a fresh one when the screen is shown again.
        nativeAd = null
    }
}
