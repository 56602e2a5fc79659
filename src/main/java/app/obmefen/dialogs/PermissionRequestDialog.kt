/*
 * Inflates dialog_permission_request and wires only its Allow button; closing the dialog any other
 * way never calls action.
 */
package app.obmefen.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.clicks.ClickUtils
import com.torreza.flashlightled.R

// Asks for the microphone before a sound-driven effect; Allow runs action (the menu's request), then closes.
class PermissionRequestDialog : DialogFragment() {
    /**
     * Not saved with the fragment, so after recreation it is null and Allow only closes the
     * dialog.
     */
    var action: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_permission_request, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ClickUtils.setOnClick(view.findViewById(R.id.btnAllow)) {
            action?.invoke()
            dismiss()
        }
    }
}
