/*
 * Drives the QR-code label and the apply-friend icon around a friend-sheet animation, with kind
 * choosing the role: kind 0 acts when the animation starts, any other kind when it ends. Kind 0
 * shows tvQrCode and sets ivApplyFriend from the fragment's current profile. Any other kind hides
 * tvQrCode and drops the fragment's animator reference once the animation finishes.
 */
package app.friend;

import android.animation.Animator;
import android.view.View;

import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.friend.FriendFragment;

import app.friend.binding.FriendBinding;

public final class FriendAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final FriendBinding binding;
    public final FriendFragment fragment;

    public FriendAnimatorListener(FriendBinding friendBinding, FriendFragment friendFragment, int kind) {
        this.kind = kind;
        this.binding = friendBinding;
        this.fragment = friendFragment;
    }

    private final void onShowCancel(Animator animator) {
    }

    private final void onHideCancel(Animator animator) {
    }

    private final void onShowRepeat(Animator animator) {
    }

    private final void onHideRepeat(Animator animator) {
    }

    private final void onShowEnd(Animator animator) {
    }

    private final void onHideStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int kind = this.kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                break;
            default:
                // Visibility 8 is View.GONE. Clearing fragment.animator drops the fragment's
                // reference to the finished animator.
                this.binding.tvQrCode.setVisibility(8);
                this.fragment.animator = null;
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int kind = this.kind;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0: {
                FriendBinding friendBinding = this.binding;
                friendBinding.tvQrCode.setVisibility(0);
                View view = friendBinding.ivApplyFriend;
                UserProfileBean userProfileBean = (UserProfileBean) this.fragment.getProfileViewModel().profileState.getValue();
                // The icon is visible (0) only for a non-friend whose isSendApply is non-null; a
                // nonzero isMyFriend or a null isSendApply hides it (8).
                view.setVisibility((userProfileBean.isMyFriend != 0 || userProfileBean.isSendApply == null) ? 8 : 0);
                return;
            }
            default:
                return;
        }
    }
}
