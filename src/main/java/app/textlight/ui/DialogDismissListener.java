package app.textlight.ui;

import android.content.DialogInterface;

/**
 * Every value of i and every button index lead to the same action: the dialog is dismissed.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int i;

    public DialogDismissListener(int i) {
        this.i = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.i) {
            case 0:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
