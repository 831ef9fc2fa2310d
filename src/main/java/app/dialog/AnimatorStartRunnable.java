/*
 * Runnable that starts the AnimatorSet it was given when run. Both branches of the mode switch
 * call start, so the mode value does not change the outcome.
 */
package app.dialog;

import android.animation.AnimatorSet;

public final class AnimatorStartRunnable implements Runnable {
    public final AnimatorSet animatorSet;
    public final int mode;

    public AnimatorStartRunnable(AnimatorSet animatorSet, int mode) {
        this.mode = mode;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                animatorSet.start();
                break;
            default:
                animatorSet.start();
                break;
        }
    }
}
