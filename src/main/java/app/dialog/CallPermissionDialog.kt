/*
 * Builds a two-button alert in onCreateDialog; onConfirm is read only when the positive button is
 * tapped, so it may be set any time before that.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torreza.flashlightled.R

/**
 * Shown when READ_PHONE_STATE was refused for good: confirm runs onConfirm (the app's settings
 * page), cancel only closes.
 */
class CallPermissionDialog : DialogFragment() {
    /**
     * JvmField exposes it as a plain field to Java callers; it is not saved with the fragment, so
     * after recreation it is null and confirm just closes.
     */
    @JvmField
    var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.permission_call_settings)
            .setPositiveButton(R.string.go_to_settings) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
