/*
 * Focus listener that turns each focus change into a view-model event. Action 0 sends a
 * SearchFocusEvent, and any other action sends a CreateFocusEvent.
 */
package app.geo.tasks;

import android.view.View;

import fun.calrovel.app.ui.point.CreatePointFragment;

public final class CreatePointFocusListener implements View.OnFocusChangeListener {
    // 0: search input focus, anything else: create input focus
    public final int action;
    public final CreatePointFragment fragment;

    public CreatePointFocusListener(final CreatePointFragment fragment, final int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean b) {
        switch (this.action) {
            default: {
                // Only the gained or lost flag is forwarded; the view argument is not used, so one
                // listener can serve any view.
                this.fragment.getViewModel().handleEvent(new CreateFocusEvent(b));
                break;
            }
            case 0: {
                this.fragment.getViewModel().handleEvent(new SearchFocusEvent(b));
                break;
            }
        }
    }
}
