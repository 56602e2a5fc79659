/*
 * Flashes each character of the activity's morseText in a loop until isTransmitting turns false.
 * Before driving morseSender with a character's pattern, it highlights that character and the
 * matching transmittedItems entry on the main thread. Characters missing from morseTable call
 * notifyUnknownChar and are skipped. isTransmitting is set true on entry and checked only before
 * each full pass over the text, so clearing it stops playback once the current pass ends.
 */
package app.morse

import com.torreza.flashlightled.ui.morse.MorseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MorseActivity.MorsePlaybackCoroutine() {
    val activityToAnimate = this
    activityToAnimate.isTransmitting = true

    while (activityToAnimate.isTransmitting) {
        for (index in activityToAnimate.morseText.indices) {
            val char = activityToAnimate.morseText[index].uppercaseChar()
            if (!activityToAnimate.morseTable.containsKey(char)) {
                withContext(Dispatchers.Main) { activityToAnimate.notifyUnknownChar() }
                continue
            }
            val pattern = activityToAnimate.morseTable[char]

            // Builds the highlighted preview by wrapping only the character at index in a font
            // tag; translationText below does the same to the entry at index.
            val previewText = activityToAnimate.morseText.mapIndexed { pos: Int, letter: Char ->
                if (pos == index) "<font color='#31C76D'>" + letter + "</font>" else letter
            }.joinToString(separator = "")

            val translationText = activityToAnimate.transmittedItems
                .mapIndexed { pos: Int, item: String ->
                    if (pos == index) {
                        "<font color='#31C76D'>" + item + "</font>"
                    } else item
                }
                .joinToString(separator = "")

            withContext(Dispatchers.Main) {
                activityToAnimate.showHighlight(previewText, translationText)
            }

            val dotDelay = 300L
            val dashDelay = 800L
            var isFlashlightOn = false
            // Every symbol toggles the light; only '.' and '-' hold it for a while
            pattern?.forEach { symbol ->
                val pause = when (symbol) {
                    '.' -> dotDelay
                    '-' -> dashDelay
                    else -> 0L
                }
                // For a '.', the light is set to the current state and held 300 ms, then the state
                // flips for the next symbol.
                activityToAnimate.morseSender?.setFlashOn(isFlashlightOn)
                delay(pause)
                isFlashlightOn = !isFlashlightOn
            }
        }
    }

    withContext(Dispatchers.Main) {
        activityToAnimate.resetPlayback()
    }

    // Runs after the reset block, in the context the playback was launched in.
    activityToAnimate.onTransmitStateChanged(false)
}
