/*
 * An animator listener whose only effect is to make the profile binding's tvQrCode visible when an
 * animation starts. The cancel, end and repeat callbacks change nothing, so the view stays visible
 * after the animation finishes or is cancelled.
 */
package app.profile.support;

import android.animation.Animator;

import fun.calrovel.app.databinding.FragProfileBinding;

public final class ProfileAnimatorListener implements Animator.AnimatorListener {

    public final int kind;
    /**
     * tvQrCode on this binding is the only view the listener touches.
     */
    public final FragProfileBinding binding;

    /** Callers hold the binding as ProfileBinding; the inflater builds the FragProfileBinding subclass. */
    public ProfileAnimatorListener(app.friend.binding.ProfileBinding binding, int kind) {
        this((FragProfileBinding) binding, kind);
    }

    public ProfileAnimatorListener(FragProfileBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                // Visibility is set at the start rather than at the end, so the label is already
                // shown while the animation runs.
                this.binding.tvQrCode.setVisibility(0);
                break;
            default:
                this.binding.tvQrCode.setVisibility(0);
                break;
        }
    }

    // Empty callbacks that nothing calls.
    private final void skipCancel(Animator animator) {
    }

    private final void skipEnd(Animator animator) {
    }

    private final void skipRepeat(Animator animator) {
    }

    private final void skipOtherCancel(Animator animator) {
    }

    private final void skipOtherEnd(Animator animator) {
    }

    private final void skipOtherRepeat(Animator animator) {
    }
}
