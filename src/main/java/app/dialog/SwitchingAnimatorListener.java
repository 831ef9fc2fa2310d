package app.dialog;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Ref;

/**
 * Animator listener whose end action is selected by {@code mode}.
 * The profile screen's mode (any mode but 0) is split out to an end listener of its own beside
 * this class; only mode 0, the bottom sheet's view removal, remains here.
 */
public final class SwitchingAnimatorListener implements android.animation.Animator.AnimatorListener {
    public final int mode;
    public final Object target;
    public final Object data;

    public SwitchingAnimatorListener(Object target, int mode, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    /**
     * Only the end event acts. Animator also calls onAnimationEnd after a cancel, so cancelled
     * animations run the same cleanup.
     */
    @Override
    public final void onAnimationEnd(android.animation.Animator animation) {
        switch (mode) {
            // In mode 0, data is a FetchResult whose value is the view to remove from the target
            // FrameLayout.
            case 0:
                ((FrameLayout) target).removeView((View) ((Ref.ObjectRef) data).element);
                break;
        }
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(android.animation.Animator animation) {

    }

    @Override
    public final void onAnimationCancel(android.animation.Animator animation) {

    }

    private void onAnimationPause(android.animation.Animator animation) {

    }

    private void onAnimationResume(android.animation.Animator animation) {

    }

    private void onAnimationReset(android.animation.Animator animation) {

    }

    private void onAnimationRestart(android.animation.Animator animation) {

    }

    private void onAnimationSkip(android.animation.Animator animation) {

    }

    private void onAnimationFinish(android.animation.Animator animation) {

    }
}
