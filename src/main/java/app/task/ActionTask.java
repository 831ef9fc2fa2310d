package app.task;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import fun.calrovel.app.ui.login.RegisterFragment;

/**
 * Blocks of ActionTask.kt. Built with an arity only, it is the outbox pump of the realtime socket,
 * started once in SocketManager's scope: runs pumpOutbox, which sends the queued frames for as
 * long as the outbox is open. Built with a kind: 0 registers the new account's nickname and gender
 * (registerUser; first the name, second the gender, third the RegisterFragment). Kinds 2 (the
 * fogy-mode screen) and 3 (the friend requests screen) moved to FriendScreenTask.
 */
public final class ActionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    /** -1 for the outbox pump. */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionTask(int arity, Continuation completion) {
        this(null, null, null, completion, -1);
    }

    public ActionTask(Object first, Object second, Object third, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ActionTask(this.first, this.second, this.third, completion, this.kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ActionTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                Object done;
                switch (kind) {
                    case 0:
                        done = ActionTaskKt.registerUser((String) first, ((Number) second).intValue(), (RegisterFragment) third, this);
                        break;
                    default:
                        done = ActionTaskKt.pumpOutbox(this);
                        break;
                }
                if (done == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
