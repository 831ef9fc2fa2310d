/*
 * Resumes a waiting coroutine exactly once when an animation ends or is cancelled; both mode
 * branches behave identically. A cancel sets the flag and resumes at once, so the end callback
 * that Android delivers after a cancel does not resume the continuation a second time.
 */
package app.permission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class DoneAnimationListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Continuation callback;

    /**
     * Set only by onAnimationCancel and read by onAnimationEnd to skip the second resume.
     */
    public boolean cancelled;

    public DoneAnimationListener(Continuation callback, int mode) {
        super();
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode){
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                if (!cancelled){
                    callback.resumeWith(Unit.INSTANCE);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                if (!cancelled){
                    callback.resumeWith(Unit.INSTANCE);
                }
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode){
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                cancelled = true;
                callback.resumeWith(Unit.INSTANCE);
                break;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                cancelled = true;
                callback.resumeWith(Unit.INSTANCE);
                break;
        }

    }
}
