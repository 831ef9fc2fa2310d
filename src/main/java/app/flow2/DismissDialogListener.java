/*
 * Dismisses the dialog it is attached to when any of that dialog's buttons is clicked.
 */
package app.flow2;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
