/*
 * Resets a SideBackAnimator's view once a restore animation ends.
 */
package app.back;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RestoreAnimatorListener extends AnimatorListenerAdapter {
    public final SideBackAnimator owner;
    public final boolean isStart;
    public final int gravity;

    public RestoreAnimatorListener(final SideBackAnimator sideBackAnimator, final boolean isStart, final int gravity) {
        this.owner = sideBackAnimator;
        this.isStart = isStart;
        this.gravity = gravity;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // Clears any horizontal offset, then reapplies progress 0 with the gesture's gravity and
        // flag. The interpolator maps 0 to 0, which puts every scale on the view and its children
        // back at 1.
        this.owner.view.setTranslationX(0.0f);
        this.owner.applySideProgress(0.0f, this.gravity, this.isStart);
    }
}
