package app.map.marker;

import friends.CoroutineContentView;

import fun.calrovel.app.ui.friend.FriendFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The friend profile's body 8 of app.map.marker.CoroutineTask, moved to a class of its own: while
 * the friend's profile is resumed it starts its two content jobs (the friend's moments into the
 * list, and the moment events). Constructor as CoroutineTask's (owner, continuation, taskId).
 */
public final class FriendContentTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int taskId;
    public final Object owner;
    public Object value;

    public FriendContentTask(Object owner, Continuation continuation, int taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.owner = owner;
    }

    /** A fresh run per launch, as CoroutineTask does: the scope becomes value. */
    @Override
    public final Object invoke(final Object first, final Object second) {
        FriendContentTask task = (FriendContentTask) create((CoroutineScope) first, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(final Object arg, final Continuation continuation) {
        FriendContentTask task = new FriendContentTask(this.owner, continuation, this.taskId);
        task.value = arg;
        return task;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (this.taskId) {
            default: {
                var scope = (CoroutineScope) this.value;
                ResultKt.throwOnFailure(result);
                var fragment = (FriendFragment) this.owner;
                // Starts two content jobs in the scope, with indices 0 and 1.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineContentView(fragment, null, 0));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineContentView(fragment, null, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
