/*
 * Click listener for the teenager password dialog. It forwards its binding, host activity and
 * callback to TeenagerActivity.updateDigitSelection, along with a fixed index chosen by kind. The
 * mapping is not the identity: kind 0 sends 2, kind 1 sends 3, kind 2 sends 0, and every other
 * kind sends 1. Several listeners built with different kinds can share one binding and callback,
 * since onClick only reads these fields.
 */
package app.report;

import android.view.View;

import app.friend.binding.DialogTeenagerPasswordBinding;

import fun.calrovel.app.ui.other.TeenagerActivity;

import kotlin.jvm.functions.Function0;

/** Click handlers of the teenager password dialog; each passes its own index to the activity. */
public final class PasswordDialogClickListener implements View.OnClickListener {

    /** Selects which body [onClick] runs. */
    public final int kind;
    public final DialogTeenagerPasswordBinding dialogBinding;
    public final TeenagerActivity activity;
    public final Function0 dialogCallback;

    /**
     * All three references are stored as given and only read later, so none of them is checked for
     * null here.
     */
    public PasswordDialogClickListener(DialogTeenagerPasswordBinding dialogBinding,
                                       TeenagerActivity activity,
                                       Function0 dialogCallback,
                                       int kind) {
        this.kind = kind;
        this.dialogBinding = dialogBinding;
        this.activity = activity;
        this.dialogCallback = dialogCallback;
    }

    @Override
    public final void onClick(View view) {
        // Example: a listener built with kind 5 falls to the default branch and passes index 1,
        // the same index that kind 3 or a negative kind would pass.
        switch (this.kind) {
            case 0: {
                DialogTeenagerPasswordBinding binding = this.dialogBinding;
                TeenagerActivity activity = this.activity;
                Function0 callback = dialogCallback;
                TeenagerActivity.updateDigitSelection(binding, activity, callback, 2);
                break;
            }

            case 1: {
                DialogTeenagerPasswordBinding binding = this.dialogBinding;
                TeenagerActivity activity = this.activity;
                Function0 callback = dialogCallback;
                TeenagerActivity.updateDigitSelection(binding, activity, callback, 3);
                break;
            }

            case 2: {
                DialogTeenagerPasswordBinding binding = this.dialogBinding;
                TeenagerActivity activity = this.activity;
                Function0 callback = dialogCallback;
                TeenagerActivity.updateDigitSelection(binding, activity, callback, 0);
                break;
            }

            default: {
                DialogTeenagerPasswordBinding binding = this.dialogBinding;
                TeenagerActivity activity = this.activity;
                Function0 callback = dialogCallback;
                TeenagerActivity.updateDigitSelection(binding, activity, callback, 1);
                break;
            }
        }
    }
}
