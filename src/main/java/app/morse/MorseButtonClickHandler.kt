/*
 * Reacts to clicks on the Morse screen by the type fixed at construction, switching which view
 * groups of the activity's binding are visible and telling the activity whether transmitting is
 * enabled. Type 0 translates the input field's text through morseTable into transmittedItems and
 * inputText. Types 1 and 2 return to editing, and type 3 shows the output only when morseText and
 * inputText are both non-empty. Any other type goes to handleDefaultClick. Type 3 reads the
 * activity fields that type 0 writes.
 */
package app.morse

import android.view.View
import android.widget.Toast
import app.ui.binding.ActivityMorseBinding
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.morse.MorseActivity

class MorseButtonClickHandler(
    @JvmField val type: Int,
    @JvmField val activity: MorseActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (type) {
            // Type 2 returns to editing: the input group is shown and the output group hidden,
            // morseText is copied into previewText while previewText is hidden, the edit button is
            // shown and transmitting is turned off.
            2 -> with(activity.binding as ActivityMorseBinding) {
                outputGroup.visibility = View.GONE
                inputGroup.visibility = View.VISIBLE
                previewText.text = activity.morseText
                editButton.visibility = View.VISIBLE
                previewText.visibility = View.GONE
                activity.onTransmitStateChanged(false)
            }

            // Ends in the same view state as type 2 and also moves focus to inputField.
            1 -> with(activity.binding as ActivityMorseBinding) {
                previewText.text = activity.morseText
                editButton.visibility = View.VISIBLE
                previewText.visibility = View.GONE
                inputGroup.visibility = View.VISIBLE
                outputGroup.visibility = View.GONE
                inputField.requestFocus()
                activity.onTransmitStateChanged(false)
            }

            3 -> with(activity.binding as ActivityMorseBinding) {
                inputGroup.visibility = View.GONE
                outputGroup.visibility = View.VISIBLE
                // If either string is empty, the else branch swaps the output group set just above
                // back for the input group and shows a toast.
                val valid = activity.morseText.isNotEmpty() && activity.inputText.isNotEmpty()
                if (valid) {
                    activity.onTransmitStateChanged(true)
                    activity.isTransmitting = false
                } else {
                    activity.onTransmitStateChanged(false)
                    Toast.makeText(
                        activity,
                        activity.resources.getText(R.string.invalid_morse),
                        Toast.LENGTH_SHORT
                    ).show()
                    inputGroup.visibility = View.VISIBLE
                    outputGroup.visibility = View.GONE
                }
            }

            0 -> with(activity.binding as ActivityMorseBinding) {
                emptyView.visibility = View.GONE
                translateView.visibility = View.VISIBLE
                activity.morseText = inputField.text.toString()
                // Each character is uppercased and looked up in morseTable, and characters with no
                // entry map to an empty string. If no character has an entry, inputText comes out
                // empty and the error branch below runs.
                activity.transmittedItems = activity.morseText.uppercase().map { char ->
                    activity.morseTable[char] ?: ""
                }
                activity.inputText = activity.transmittedItems.joinToString("")
                outputText.text = activity.inputText
                if (activity.inputText.isEmpty()) {
                    activity.onTransmitStateChanged(false)
                    inputGroup.visibility = View.GONE
                    outputGroup.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    translateView.visibility = View.GONE
                    Toast.makeText(
                        activity,
                        activity.resources.getText(R.string.invalid_morse),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    activity.onTransmitStateChanged(true)
                    inputGroup.visibility = View.GONE
                    outputGroup.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    translateView.visibility = View.VISIBLE
                    previewText.text = activity.morseText
                    editButton.visibility = View.GONE
                    previewText.visibility = View.VISIBLE
                }
            }

            else -> activity.handleDefaultClick()
        }
    }
}
