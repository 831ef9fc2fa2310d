package app.dialog;

import n6.Transition;
import n6.TransitionListener;

/**
 * Restores the owner's visibility when a transition ends or is cancelled, so a cancelled
 * transition leaves the same state as a finished one.
 */
public final class OwnerStateListener implements TransitionListener {
    public final BaseDialogFragment owner;

    public OwnerStateListener(BaseDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTransitionStart(Transition transition) {

    }

    @Override
    public final void onTransitionPause(Transition transition) {

    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        owner.applyVisibility(true, false, false);
    }

    @Override
    public final void onTransitionResume(Transition transition) {

    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        owner.applyVisibility(true, false, false);
    }
}
