package app.permission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import il.h_2;

import tk.r_2;

import xk.j;

/**
 * Calls the callback when the animation finishes or is cancelled. Both mode branches behave the
 * same.
 */
public final class DoneAnimationListener extends AnimatorListenerAdapter {
    public final int mode;
    public final j callback;

    /**
     * Animator calls onAnimationEnd after onAnimationCancel. This flag, never reset, stops that
     * end from calling back a second time.
     */
    public boolean cancelled;

    public DoneAnimationListener(j callback, int mode) {
        super();
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode){
            case 0:
                h_2.e(animation, "animation");
                if (!cancelled){
                    callback.f(r_2.a);
                }
                break;
            default:
                h_2.e(animation, "animation");
                if (!cancelled){
                    callback.f(r_2.a);
                }
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode){
            case 0:
                h_2.e(animation, "animation");
                cancelled = true;
                callback.f(r_2.a);
                break;
            default:
                h_2.e(animation, "animation");
                cancelled = true;
                callback.f(r_2.a);
                break;
        }

    }
}
