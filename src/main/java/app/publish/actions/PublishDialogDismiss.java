package app.publish.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The default kind of DialogDismissAction, moved to a class of its own: a button of the publish
 * screen's dialog dismisses it. Constructor as DialogDismissAction's.
 */
public final class PublishDialogDismiss implements Function1 {

    public final int kind;
    public final AlertDialog dialog;

    public PublishDialogDismiss(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object view) {
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter((View) view, "it");
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
