/*
 * Dismisses the owning dialog fragment when a transition ends or is cancelled; start, pause and
 * resume are ignored.
 */
package app.dialog;

import androidx.transition.Transition;
import androidx.transition.Transition.TransitionListener;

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
        // Allowing state loss keeps the dismiss from throwing if the owner's state was already
        // saved.
        owner.dismissAllowingStateLoss();
    }

    @Override
    public final void onTransitionResume(Transition transition) {

    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        owner.dismissAllowingStateLoss();
    }
}
