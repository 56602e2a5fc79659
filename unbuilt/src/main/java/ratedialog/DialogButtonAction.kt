/*
 * Click handler for ConfirmLeaveDialog buttons: code 0 sets the AppPrefs state to 0, commits it,
 * dismisses the dialog and finishes its activity if it has one; any other code only dismisses.
 */
package ratedialog

import android.view.View
import app.io.AppPrefs

class DialogButtonAction(private val confirmLeaveDialog: ConfirmLeaveDialog, private val code: Int) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        when (code) {
            0 -> {
                AppPrefs.setState(0)
                AppPrefs.commit()
                confirmLeaveDialog.dismiss()
                confirmLeaveDialog.activity?.finish()
            }
            else -> confirmLeaveDialog.dismiss()
        }
    }

}
