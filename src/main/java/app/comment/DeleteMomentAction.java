package app.comment;

import app.flow2.ResultListener;

import fun.calrovel.app.ui.moment.DetailFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import sl.x_2;

/**
 * Suspend lambda taking (scope, confirmed). Each invoke builds a fresh instance, so a scope and
 * flag from one call are never seen by another.
 */
public final class DeleteMomentAction extends SuspendLambda implements Function3 {
    public x_2 scope;
    public boolean confirmed;
    public final DetailFragment fragment;

    public DeleteMomentAction(DetailFragment detailFragment, Continuation continuation) {
        super(3, continuation);
        this.fragment = detailFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        x_2 coroutineScope = (x_2) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Continuation continuation = (Continuation) obj3;
        DeleteMomentAction deleteMomentAction = new DeleteMomentAction(this.fragment, continuation);
        deleteMomentAction.scope = coroutineScope;
        deleteMomentAction.confirmed = booleanValue;
        Unit unit = Unit.INSTANCE;
        // The body runs straight away on the calling thread, and Unit is returned whatever it
        // does.
        deleteMomentAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x_2 coroutineScope = this.scope;
        boolean z = this.confirmed;
        ag.a_2.y(obj);
        DetailFragment detailFragment = this.fragment;
        // When confirmed, a LikeCommand is sent, a result listener is registered under
        // "delete_moment" and three DetailCoroutine tasks, variants 1 to 3, are launched in the
        // given scope.
        if (z) {
            detailFragment.getViewModel().handleEvent(LikeCommand.INSTANCE);
            k0.g_2.s(detailFragment, "delete_moment", new ResultListener(2, detailFragment));
            int i = 3;
            sl.a0_2.u(coroutineScope, null, null, new DetailCoroutine(detailFragment, null, 1), 3);
            sl.a0_2.u(coroutineScope, null, null, new DetailCoroutine(detailFragment, null, 2), 3);
            sl.a0_2.u(coroutineScope, null, null, new DetailCoroutine(detailFragment, null, i), 3);
        } else {
            // The key must match the "delete_moment" key used for registration above.
            k0.g_2.d(detailFragment, "delete_moment");
        }
        return Unit.INSTANCE;
    }
}
