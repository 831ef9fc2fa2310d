package app.permission;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.flow2.DoneAnimationAction;
import app.friend.binding.LottieFrameBinding;
import app.friend.binding.LottieLinearBinding;

import fun.calrovel.app.ui.perm.DoneAnimationFragment;
import fun.calrovel.app.ui.relation.FriendApplyDoneFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

/**
 * Modes 0 and 2 of the merged ContinuationTask, split into a class of their own: they start the
 * binding's animation and launch a fragment action (mode 0: the sign-up done screen, mode 2: the
 * "friend request sent" sheet). DoneAnimationTask runs them.
 */
public final class DoneAnimationStart implements Function0 {
    public final int mode;
    public final Object source;
    public final Object guard;
    public Object data;

    public DoneAnimationStart(ViewBinding viewBinding, CoroutineScope scope, Fragment fragment, int mode) {
        this.mode = mode;
        this.source = viewBinding;
        this.guard = scope;
        this.data = fragment;
    }

    public Object invoke() {
        switch (mode){
            case 0:
                LottieFrameBinding binding = (LottieFrameBinding) source;
                binding.animationView.playAnimation();
                // b.d() runs before the action is launched in the scope held in guard.
                BuildersKt.launch((CoroutineScope) guard, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new DoneAnimationAction((DoneAnimationFragment) data, binding, null, 1));
                return Unit.INSTANCE;
            case 2:
                LottieLinearBinding gBinding = (LottieLinearBinding) source;
                gBinding.animationView.playAnimation();
                BuildersKt.launch((CoroutineScope) guard, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new DoneAnimationAction((FriendApplyDoneFragment) data, gBinding, null, 4));
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("DoneAnimationStart mode " + mode + " is not written");
        }
    }
}
