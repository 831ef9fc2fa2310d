package tasks;

import app.net3.SocketManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs after the realtime socket went from connected to idle: kind 1 after it closed, kind 2 after
 * it failed. Both lock the send lock again, so the outbox pump holds queued frames until the next
 * socket opens (onSocketOpen unlocks it).
 */
public final class SocketEventTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public SocketEventTask(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SocketEventTask(2, completion, kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SocketEventTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        switch (kind) {
            case 1:
            case 2:
                // Already locked (a new socket has not opened yet) leaves it locked.
                SocketManager.sendLock.tryLock(null);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
