package app.coroutine;

import app.friend.binding.LottieFrameBinding;
import app.friend.binding.LottieLinearBinding;
import app.permission.DoneAnimationStart;

import fun.calrovel.app.ui.perm.DoneAnimationFragment;
import fun.calrovel.app.ui.relation.FriendApplyDoneFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The suspend blocks of the two "done" animation screens, split out of the start path's merged
 * suspend-block class of this package (same kinds; the launch's scope arrives as the receiver):
 * 18 - the sign-up done screen (first DoneAnimationFragment, second its LottieFrameBinding): plays
 *      the animation, then goes on to the map (ContinuationTask mode 0).
 * 24 - the "friend request sent" sheet (first FriendApplyDoneFragment, second its
 *      LottieLinearBinding): plays the animation, then closes (ContinuationTask mode 2).
 * ContinuationTask's modes 0 and 2 are now DoneAnimationStart.
 */
public final class DoneAnimationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public Object receiver;

    public DoneAnimationTask(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((DoneAnimationTask) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DoneAnimationTask copy = new DoneAnimationTask(this.first, this.second, completion, this.kind);
        copy.receiver = value;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        switch (this.kind) {
            case 18:
                new DoneAnimationStart((LottieFrameBinding) this.second, (CoroutineScope) this.receiver, (DoneAnimationFragment) this.first, 0).invoke();
                return Unit.INSTANCE;
            case 24:
                new DoneAnimationStart((LottieLinearBinding) this.second, (CoroutineScope) this.receiver, (FriendApplyDoneFragment) this.first, 2).invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("DoneAnimationTask kind " + this.kind + " is not written");
        }
    }
}
