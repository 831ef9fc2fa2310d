/*
 * Click action that dismisses a dialog. Kinds 0 and 1 both check that the clicked view is
 * non-null, dismiss the held dialog and return Unit. Any other kind throws. TeenagerSwitchAction
 * builds kind 0 for its set-password dialog and kind 1 for its enter-password dialog.
 */
package app.report;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;

import fun.calrovel.app.ui.other.TeenagerActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/** Click action that dismisses the given dialog. */
public final class DialogDismissAction implements Function1 {

    /** Selects which body [invoke] runs. */
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissAction(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object view) {
        // Kinds 0 and 1 run the same steps, and a null view throws before the dialog is touched.
        // An unknown kind such as 2 reaches the IllegalStateException below, with the kind in its
        // message.
        switch (this.kind) {
            case 0: {
                int i = TeenagerActivity.MAX_LENGTH;
                Intrinsics.checkNotNullParameter((View) view, "it");
                this.dialog.dismiss();
                return Unit.INSTANCE;
            }

            case 1: {
                int i = TeenagerActivity.MAX_LENGTH;
                Intrinsics.checkNotNullParameter((View) view, "it");
                this.dialog.dismiss();
                return Unit.INSTANCE;
            }

            // The default kind (the publish progress dialog's button) is in PublishDialogDismiss.
            default:
                throw new IllegalStateException("DialogDismissAction kind " + this.kind);
        }
    }
}
