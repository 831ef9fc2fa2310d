/*
 * Wraps the Kotlin suspend function updateLocation in a two-state coroutine so Java code can start
 * it as a suspend lambda. invoke builds a fresh copy through create, which carries the three
 * arguments and the kind, and runs the first step. Label 0 checks the kind and calls
 * updateLocation with this object as its continuation. If that call suspends, the marker is
 * returned and the later resume enters label 1, which only rethrows a failure and then finishes
 * with Unit.
 */
package app.task;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import fun.calrovel.app.bean.UserLiteBean;
import fun.calrovel.app.ui.setup.FogyModeFragment;

/**
 * The fogy-mode screen's kind 2 of the merged ActionTask (moved from FriendScreenTask): switches a
 * friend's location mode (updateLocation; first the UserLiteBean, second the tab position, third
 * the FogyModeFragment).
 */
public final class FogyModeLocationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Label is 0 before the first step and 1 after updateLocation is called. Any other value
     * throws.
     */
    public int label;
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public FogyModeLocationTask(Object first, Object second, Object third, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FogyModeLocationTask(this.first, this.second, this.third, completion, this.kind);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FogyModeLocationTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call, so a resume after suspension goes to case 1
                // and does not call updateLocation again.
                label = 1;
                Object done;
                switch (kind) {
                    case 2:
                        // second must be a Number. Position 0 sends status 1 and refreshes the
                        // first tab, while position 1 sends 0 and refreshes the second.
                        done = ActionTaskKt.updateLocation((UserLiteBean) first, ((Number) second).intValue(), (FogyModeFragment) third, this);
                        break;
                    default:
                        throw new IllegalStateException("FogyModeLocationTask has no kind " + kind);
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
