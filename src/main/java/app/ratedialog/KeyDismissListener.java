/*
 * Reacts to key events on the rate-now and rating dialogs, choosing the owner's type by kind: 0
 * treats the owner as a RateNowDialog, and any other value treats it as a RatingDialog. In both
 * cases a back key event dismisses the owner and returns true to consume it. Every other key
 * returns false, so the dialog's default handling runs.
 */
package app.ratedialog;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class KeyDismissListener implements DialogInterface.OnKeyListener {

    public final DialogFragment owner;

    /**
     * The kind must match the owner's class, because onKey casts the owner by kind and a mismatch
     * fails with ClassCastException on the first key event.
     */
    public KeyDismissListener(DialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // The back key dismisses the owning dialog.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        switch (this.kind) {
            case 0:
                RateNowDialog rateNowDialog = (RateNowDialog) this.owner;
                Intrinsics.checkNotNullParameter(rateNowDialog, "this$0");
                Log.e("@@@XXX", "keyEvent.keyCode = " + keyEvent.getKeyCode() + " / 4");
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    rateNowDialog.dismiss();
                    return true;
                }
                return false;
            default:
                RatingDialog ratingDialog = (RatingDialog) this.owner;
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    handled = true;
                    ratingDialog.dismiss();
                } else {
                    handled = false;
                }
                return handled;
        }
    }
    public final int kind;
}
