package adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.friend.binding.FriendBinding;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;

/**
 * End listeners of FadeAnimTask's header fades, by kind: 2 the profile header's fade-in (the
 * ProfileFragment forgets its finished animator), 4 the friend header's fade-in (the FriendFragment
 * forgets its animator), 5 the friend header's fade-out (the header is hidden once transparent).
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public FadeAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 2: {
                ProfileFragment fragment = (ProfileFragment) this.target;
                if (fragment.expandAnimator == animation) {
                    fragment.expandAnimator = null;
                }
                return;
            }
            case 4: {
                FriendFragment fragment = (FriendFragment) this.target;
                if (fragment.animator == animation) {
                    fragment.animator = null;
                }
                return;
            }
            default: {
                FriendBinding binding = (FriendBinding) this.target;
                binding.headerView.setVisibility(View.GONE);
            }
        }
    }
}
