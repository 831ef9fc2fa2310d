package bg;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

/**
 * Animator listener made of optional actions (each a Function1 taking the animator): on start, on
 * cancel and on end. A null action does nothing; mask marks the actions the caller left out (bit
 * 0 start, bit 1 cancel, bit 2 end, bit 3 repeat, which this listener never acts on).
 */
public final class SimpleAnimatorListener implements Animator.AnimatorListener {
    public final Function1 onStart;
    public final Function1 onCancel;
    public final Function1 onEnd;

    public SimpleAnimatorListener(Function1 onStart, Function1 onCancel, Function1 onEnd, int mask) {
        this.onStart = (mask & 1) != 0 ? null : onStart;
        this.onCancel = (mask & 2) != 0 ? null : onCancel;
        this.onEnd = (mask & 4) != 0 ? null : onEnd;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.onStart != null) {
            this.onStart.invoke(animator);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (this.onCancel != null) {
            this.onCancel.invoke(animator);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.onEnd != null) {
            this.onEnd.invoke(animator);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
