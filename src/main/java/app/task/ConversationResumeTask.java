/*
 * Runs as a suspend lambda on each resume of the conversation list. It refreshes the fragment's
 * paging adapter unless a shared skip flag is set, then launches a ConversationPagingCoroutine in
 * the receiving scope. invoke builds a fresh copy through create, which stores the scope as
 * receiver, and runs it to the end in one step without suspending. Every copy holds the same
 * BooleanRef, so clearing it in one run affects the next.
 */
package app.task;

import adapter.ConversationPagingCoroutine;
import fun.calrovel.app.ui.message.ConversationFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 6 of MessageActions (SuspendActionLambda's ConversationFragment while resumed), moved out:
 * LifecycleTask kind 6 runs it on each resume of the conversation list.
 */
public final class ConversationResumeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    public ConversationResumeTask(Object arg1, Object arg2, Continuation continuation) {
        super(2, continuation);
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ConversationResumeTask) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The casts require arg1 to be a Ref.BooleanRef and arg2 a ConversationFragment, or create
        // throws.
        ConversationResumeTask lambda = new ConversationResumeTask((Ref.BooleanRef) this.arg1, (ConversationFragment) this.arg2, continuation);
        lambda.receiver = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ConversationFragment fragment = (ConversationFragment) this.arg2;
        CoroutineScope scope = (CoroutineScope) this.receiver;
        // A failed resume result is rethrown before the flag or adapter is touched.
        ResultKt.throwOnFailure(obj);
        Ref.BooleanRef skipRefresh = (Ref.BooleanRef) this.arg1;
        // A true flag skips exactly one adapter refresh and is then reset, so the next run
        // refreshes.
        if (skipRefresh.element) {
            skipRefresh.element = false;
        } else {
            fragment.adapter.refresh();
        }
        // launch returns at once. The paging coroutine runs as a child of this scope, so it is
        // cancelled along with it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConversationPagingCoroutine(fragment, null, 0));
        return Unit.INSTANCE;
    }
}
