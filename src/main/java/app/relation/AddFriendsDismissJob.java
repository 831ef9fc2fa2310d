/*
 * Suspend lambda that dismisses the LoadingDialog taken from the fragment's viewModel holder.
 * invoke first uses create to make a fresh copy tied to the caller's continuation, then runs
 * invokeSuspend on that copy, so this instance only serves as a template. The fragment reference
 * is shared by every copy.
 */
package app.relation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import fun.calrovel.app.ui.relation.AddFriendsFragment;

import app.dialog.LoadingDialog;

/**
 * Coroutine body that closes the fragment's loading dialog; both kinds do the same.
 */
public final class AddFriendsDismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed unchanged into every copy that create makes.
     */
    public final int kind;
    public AddFriendsDismissJob(AddFriendsFragment addFriendsFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.fragment = addFriendsFragment;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // invokeSuspend is called directly with Unit, and the body has no suspension
                // point, so the dialog is dismissed before invoke returns.
                AddFriendsDismissJob common = (AddFriendsDismissJob) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                common.invokeSuspend(unit);
                return unit;
            default:
                AddFriendsDismissJob common2 = (AddFriendsDismissJob) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                common2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new AddFriendsDismissJob(this.fragment, continuation, 0);
            default:
                return new AddFriendsDismissJob(this.fragment, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        switch (this.kind) {
            case 0:
                // Rethrows if the resumed value carries a failure, so the dialog is only touched
                // on a normal resume.
                ResultKt.throwOnFailure(obj);
                ((LoadingDialog) this.fragment.viewModel.getValue()).dismiss();
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                ((LoadingDialog) this.fragment.viewModel.getValue()).dismiss();
                return Unit.INSTANCE;
        }
    }
    /**
     * The dialog is read through this reference only when the body runs, not at construction.
     */
    public final AddFriendsFragment fragment;

}
