/*
 * A three-argument suspend lambda that reacts to a boolean flag on behalf of a detail fragment.
 * When invoked with a scope and true, it asks the fragment's view model to refresh, registers a
 * result listener under the "delete_moment" key and launches three fragment coroutines in that
 * scope. When invoked with false, it removes that listener. invoke builds a fresh instance holding
 * the scope and flag, then runs its body at once.
 */
package app.comment;

import app.flow2.MomentDeleteResultListener;

import fun.calrovel.app.ui.moment.DetailFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import androidx.fragment.app.FragmentKt;

public final class DeleteMomentAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public CoroutineScope scope;
    public boolean confirmed;
    public final DetailFragment fragment;

    public DeleteMomentAction(DetailFragment detailFragment, Continuation continuation) {
        super(3, continuation);
        this.fragment = detailFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Continuation continuation = (Continuation) obj3;
        // Each call gets its own instance, so the scope and flag fields of this template are never
        // written; the template carries only the fragment.
        DeleteMomentAction deleteMomentAction = new DeleteMomentAction(this.fragment, continuation);
        deleteMomentAction.scope = coroutineScope;
        deleteMomentAction.confirmed = booleanValue;
        Unit unit = Unit.INSTANCE;
        // The body runs synchronously here and invoke returns Unit whatever the body returned,
        // since launch does not suspend.
        deleteMomentAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = this.scope;
        boolean z = this.confirmed;
        // Rethrows if the resume value carries a failure, the usual entry check for a suspend
        // body.
        ResultKt.throwOnFailure(obj);
        DetailFragment detailFragment = this.fragment;
        if (z) {
            detailFragment.getViewModel().handleEvent(RefreshAction.INSTANCE);
            FragmentKt.setFragmentResultListener(detailFragment, "delete_moment", new MomentDeleteResultListener(2, detailFragment));
            int i = 3;
            // The three launches differ only in the selector passed to DetailCoroutine (1, 2, 3).
            // They start concurrently and are cancelled together with the scope.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailCoroutine(detailFragment, null, 1));
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailCoroutine(detailFragment, null, 2));
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailCoroutine(detailFragment, null, i));
        } else {
            // With the listener cleared, a later "delete_moment" result no longer reaches this
            // fragment.
            FragmentKt.clearFragmentResultListener(detailFragment, "delete_moment");
        }
        return Unit.INSTANCE;
    }
}
