/*
 * Starts the create-point screen's background jobs. invoke asks create for a fresh instance that
 * carries the fragment and binding and keeps the given coroutine scope as its receiver, then runs
 * invokeSuspend on it. invokeSuspend starts four jobs in that scope and returns without
 * suspending. Only kind 11 is handled; any other kind throws in both create and invokeSuspend.
 */
package app.task;

import app.executor.LogConfig;
import app.friend.binding.CreatePointBinding;
import app.friend.binding.PointDetailBinding;
import app.geo.tasks.FragmentObserverJob;
import app.geo.tasks.SearchInputFocusJob;
import app.geo.tasks.PointSuggestionsJob;
import fun.calrovel.app.ui.point.CreatePointFragment;
import fun.calrovel.app.ui.point.PointDetailFragment;
import java.util.Collection;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The point screens' suspend lambdas of the merged SuspendActionLambda, split into a class of their
 * own: kind 11 (CreatePointFragment's collectors). Kind 12 (PointDetailFragment: fetch the list)
 * moved to PointDetailActions.
 */
public final class PointActions extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    /**
     * The scope the jobs are launched in, set only by create on the new instance, so invokeSuspend
     * must run on the instance create returns.
     */
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    /** The receiver stays null here until create() assigns the resume argument. */
    public PointActions(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The resume value is Unit, so the failure check in invokeSuspend passes on this path.
        return ((PointActions) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 11: {
                // Each call gets its own copy, so one PointActions can be invoked again with
                // another scope; a wrong argument type fails here with ClassCastException.
                PointActions lambda = new PointActions((CreatePointFragment) this.arg1, (CreatePointBinding) this.arg2, continuation, 11);
                lambda.receiver = obj;
                return lambda;
            }
            default:
                throw new IllegalStateException("PointActions has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 11: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                // Rethrows a failed resume value before any job is launched.
                ResultKt.throwOnFailure(obj);
                CreatePointFragment fragment = (CreatePointFragment) this.arg1;
                // An empty context makes each job inherit the scope's dispatcher and be cancelled
                // with the scope; launch returns at once, so the order only sets start order.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragmentObserverJob(fragment, null, 1));
                CreatePointBinding binding = (CreatePointBinding) this.arg2;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchInputFocusJob(fragment, binding, null, 1));
                // The same job class as the line above, started with kind 2 instead of 1 and the
                // same fragment and binding.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchInputFocusJob(fragment, binding, null, 2));
                // The search results into the place list (no collector of them is in the tree).
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PointSuggestionsJob(fragment, null));
                // This lambda completes here while the launched jobs keep running in the scope.
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("PointActions has no kind " + this._id);
        }
    }
}
