package adapter;

import fun.calrovel.app.ui.message.ConversationFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The conversation list's refresh step (kind 2 of UiSuspendTask, moved out of it):
 * ConversationPagingCoroutine runs it for each websocket frame 20 (new message or unread change)
 * and it reloads the conversation pages from the server.
 */
public final class ConversationRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object captured;

    @Override
    public final Object invoke(Object argOne, Object argTwo) {
        ConversationRefreshTask task = (ConversationRefreshTask) create(argOne, (Continuation) argTwo);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object argOne, Continuation argTwo) {
        return new ConversationRefreshTask((ConversationFragment) captured, argTwo, kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 2:
                ResultKt.throwOnFailure(result);
                ((ConversationFragment) captured).adapter.refresh();
                return unit;
            default:
                throw new IllegalStateException("ConversationRefreshTask has no kind " + kind);
        }
    }

    public ConversationRefreshTask(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        kind = i;
        captured = obj;
    }
}
