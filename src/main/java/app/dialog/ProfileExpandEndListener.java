package app.dialog;

import android.view.View;

import app.friend.binding.ProfileBinding;
import fun.calrovel.app.ui.profile.ProfileFragment;

/**
 * The profile-screen mode of the merged SwitchingAnimatorListener, split into a class of its own:
 * the end of the profile header's collapse animation (FadeAnimTask passes mode 1, the profile
 * binding and the ProfileFragment). Mode 0, the bottom sheet's view removal, stays in
 * SwitchingAnimatorListener.
 */
public final class ProfileExpandEndListener implements android.animation.Animator.AnimatorListener {
    public final int mode;
    public final Object target;
    public final Object data;

    public ProfileExpandEndListener(Object target, int mode, Object data) {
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
            default:
                // Other modes hide the animated view and clear expandAnimator, releasing the
                // finished animator.
                ProfileBinding vb = (ProfileBinding) target;
                vb.animatedView.setVisibility(View.GONE);

                ProfileFragment fragment = (ProfileFragment) data;
                fragment.expandAnimator = null;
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
}
