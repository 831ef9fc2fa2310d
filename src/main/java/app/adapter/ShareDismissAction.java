package app.adapter;

import android.view.View;

import fun.calrovel.app.ui.common.ShareFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 10 of the merged ClickAction, moved to a class of its own: the share sheet's action
 * button closes the sheet (target the ShareFragment). Constructor as ClickAction's, so
 * ShareFragment only changes the class name.
 */
public final class ShareDismissAction implements Function1 {
    public final int kind;

    public final Object target;

    public ShareDismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object it) {
        int kind = this.kind;
        Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 10: {
                Intrinsics.checkNotNullParameter((View) it, "it");
                ((ShareFragment)target).dismiss();
                return unit;
            }
            default:
                throw new IllegalArgumentException("ShareDismissAction kind " + kind);
        }
    }
}
