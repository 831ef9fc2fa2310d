package app.task;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import fun.calrovel.app.bean.ApplyBean;
import fun.calrovel.app.ui.friend.FriendAppliesFragment;

/**
 * The friend-screen kinds of the merged ActionTask, split into a class of their own (numbered as
 * there; kind 2, the fogy-mode screen's updateLocation, is in FogyModeLocationTask). Built with a
 * status, an apply and a fragment (kind 3), it answers a friend request: the list's status is the
 * one the request takes (FriendApplyAdapter: 1 refused, 2 agreed), while respondToApply's type 1
 * accepts and any other refuses.
 */
public final class FriendScreenTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /** Answers the friend request apply on fragment (a FriendAppliesFragment) with status. */
    public FriendScreenTask(int status, Object apply, Object fragment, Continuation completion) {
        this(Integer.valueOf(status), apply, fragment, completion, 3);
    }

    public FriendScreenTask(Object first, Object second, Object third, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FriendScreenTask(this.first, this.second, this.third, completion, this.kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FriendScreenTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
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
                    case 3:
                        // Agreed (2) is respondToApply's accept (1); refused (1) its refuse (2).
                        int type = ((Number) first).intValue() == 2 ? 1 : 2;
                        done = ActionTaskKt.respondToApply(type, (ApplyBean) second, (FriendAppliesFragment) third, this);
                        break;
                    default:
                        throw new IllegalStateException("FriendScreenTask has no kind " + kind);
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
