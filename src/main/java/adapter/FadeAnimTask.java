/*
 * Runs a header fade on a profile or friend screen each time a boolean visibility value arrives.
 * invoke builds a fresh instance through create, with the value stored in visible, then runs
 * invokeSuspend at once and returns Unit. Kind 1 works on a ProfileFragment with a ProfileBinding
 * and keeps its animator in the fragment's expandAnimator; any other kind works on a
 * FriendFragment with a FriendBinding and keeps it in animator. In both paths the stored animator
 * is cancelled before a new one starts from the header's current alpha, and the new animator is
 * stored so the next call can cancel it.
 */
package adapter;

import android.animation.ValueAnimator;

import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.message.ChatFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;

import app.dialog.BaseDialogFragment;
import app.friend.binding.ChatBinding;
import app.friend.binding.ProfileBinding;
import app.friend.binding.FriendBinding;
import app.friend.FriendAnimatorListener;
import app.profile.support.ProfileAnimatorListener;
import app.profile.support.ViewAnimationListener;
import app.dialog.HeaderFadeListener;
import app.dialog.SwitchingAnimatorListener;
import app.dialog.ProfileExpandEndListener;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.viewbinding.ViewBinding;
import kotlin.ResultKt;

public final class FadeAnimTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    /**
     * The fragment whose stored animator is cancelled and replaced; it is cast to ProfileFragment
     * for kind 1 and to FriendFragment otherwise, so it must match kind.
     */
    public final Object owner;
    /**
     * Target state for this run, copied from the Boolean argument in create: true fades the header
     * in to alpha 1, false fades it out to 0. The constructor leaves it false until create assigns
     * it.
     */
    public boolean visible;

    /**
     * View binding holding headerView, whose current alpha is the start value of every fade; it is
     * paired with owner by kind.
     */
    public final Object target;

    /**
     * Both branches do the same work: the second argument is the continuation, and invokeSuspend's
     * return value is dropped, so the caller always gets Unit.
     */
    @Override
    public final Object invoke(Object argOne, Object argTwo) {
        switch (kind) {
            case 1:
                FadeAnimTask task1 = (FadeAnimTask) create((Boolean) argOne, (Continuation) argTwo);
                Unit unit1 = Unit.INSTANCE;
                task1.invokeSuspend(unit1);
                return unit1;
            default:
                FadeAnimTask task2 = (FadeAnimTask) create((Boolean) argOne, (Continuation) argTwo);
                Unit unit2 = Unit.INSTANCE;
                task2.invokeSuspend(unit2);
                return unit2;
        }
    }

    /**
     * A new task is built per call rather than reusing this one, so each incoming value gets its
     * own visible flag; kind 1 stays kind 1, and every other kind produces a kind 2 task, which
     * lands in the same friend branch.
     */
    @Override
    public final Continuation create(Object argOne, Continuation argTwo) {
        switch (kind) {
            case 1:
                FadeAnimTask animatorTask1 = new FadeAnimTask((ProfileFragment) owner, (ProfileBinding) target, argTwo, 1);
                animatorTask1.visible = ((Boolean) argOne).booleanValue();
                return animatorTask1;
            default:
                FadeAnimTask animatorTask2 = new FadeAnimTask((FriendFragment) owner, (FriendBinding) target, argTwo, 2);
                animatorTask2.visible = ((Boolean) argOne).booleanValue();
                return animatorTask2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int switchId = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (switchId) {
            case 1:
                boolean visible = this.visible;
                // Rethrows if the resumed result carries a failure, before any view is touched.
                ResultKt.throwOnFailure(result);
                ProfileBinding binding = (ProfileBinding) target;
                ProfileFragment fragmentX = (ProfileFragment) owner;
                if (visible) {
                    // Cancelling first stops the previous fade from writing alpha after this one
                    // starts; a null animator means no fade has run yet.
                    ValueAnimator valueAnimator = fragmentX.expandAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    // Starting from the current alpha keeps an interrupted fade continuous: if the
                    // header is at 0.4 mid-fade, this run goes from 0.4 to 1 instead of restarting
                    // at 0.
                    ValueAnimator animator = ValueAnimator.ofFloat(binding.headerView.getAlpha(), (float) 1);
                    animator.addListener(new ProfileAnimatorListener(binding, 0));
                    animator.addListener(new FadeAnimatorListener(2, fragmentX));
                    animator.addUpdateListener(new HeaderFadeListener(3, binding));
                    animator.start();
                    // Stored so the next toggle can cancel this animator before starting its own.
                    fragmentX.expandAnimator = animator;
                } else {
                    ValueAnimator valueAnimator2 = fragmentX.expandAnimator;
                    if (valueAnimator2 != null) {
                        valueAnimator2.cancel();
                    }
                    ValueAnimator animator2 = ValueAnimator.ofFloat(binding.headerView.getAlpha(), 0);
                    animator2.addListener(new ProfileAnimatorListener(binding, 1));
                    animator2.addListener(new ProfileExpandEndListener(binding, 1, fragmentX));
                    animator2.addUpdateListener(new ViewAnimationListener(fragmentX, 0, binding));
                    animator2.start();
                    fragmentX.expandAnimator = animator2;
                }
                return unit;
            default:
                boolean visible2 = this.visible;
                ResultKt.throwOnFailure(result);
                FriendBinding binding2 = (FriendBinding) target;
                FriendFragment fragmentX2 = (FriendFragment) owner;
                if (visible2) {
                    // Same cancel-then-restart order as the profile path, using the friend
                    // fragment's animator field.
                    ValueAnimator valueAnimator3 = fragmentX2.animator;
                    if (valueAnimator3 != null) {
                        valueAnimator3.cancel();
                    }
                    ValueAnimator animator3 = ValueAnimator.ofFloat(binding2.headerView.getAlpha(), (float) 1);
                    animator3.addListener(new FriendAnimatorListener(binding2, fragmentX2, 0));
                    animator3.addListener(new FadeAnimatorListener(4, fragmentX2));
                    animator3.addUpdateListener(new HeaderFadeListener(12, binding2));
                    animator3.start();
                    fragmentX2.animator = animator3;
                } else {
                    ValueAnimator valueAnimator4 = fragmentX2.animator;
                    if (valueAnimator4 != null) {
                        valueAnimator4.cancel();
                    }
                    // Fades out from the current alpha to 0; here the binding-based listener is
                    // added before the fragment-based one, the reverse of the fade-in order.
                    ValueAnimator animator4 = ValueAnimator.ofFloat(binding2.headerView.getAlpha(), 0);
                    animator4.addListener(new FadeAnimatorListener(5, binding2));
                    animator4.addListener(new FriendAnimatorListener(binding2, fragmentX2, 1));
                    animator4.addUpdateListener(new ViewAnimationListener(fragmentX2, 3, binding2));
                    animator4.start();
                    fragmentX2.animator = animator4;
                }
                return unit;
        }
    }

    /**
     * Arity 2 is passed to SuspendLambda to match invoke's two arguments.
     */
    public FadeAnimTask(androidx.fragment.app.Fragment argOne, ViewBinding argTwo, Continuation argThree, int argFour) {
        super(2, argThree);
        kind = argFour;
        owner = argOne;
        target = argTwo;
    }
}
