/*
 * Bottom sheet offering three visibility options and a cancel button, each wired to a
 * VisibilitySheetClickHandler whose number selects the action.
 */
package fun.calrovel.app.ui.publish;

import android.os.Bundle;

import app.dialog.ClickListeners;
import app.dialog.BaseBottomSheetFragment;

import app.publish.actions.VisibilitySheetClickHandler;
import app.publish.actions.VisibilitySheetBindingInflater;

import androidx.viewbinding.ViewBinding;

import app.friend.binding.VisibilityBinding;

public final class VisibilityFragment extends BaseBottomSheetFragment {

    public VisibilityFragment() {
        super(VisibilitySheetBindingInflater.INSTANCE);
    }

    @Override
    public final void onBindingCreated(ViewBinding viewBinding, Bundle bundle) {
        VisibilityBinding visibilityBinding = (VisibilityBinding) viewBinding;
        // Kinds 0, 1 and 2 go with the public, friends and private options, and kind 3 with
        // cancel. All four clicks are tagged "visibility".
        ClickListeners.setClickListenerWithDefaults(visibilityBinding.optionPublic, "visibility", new VisibilitySheetClickHandler(this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(visibilityBinding.optionFriends, "visibility", new VisibilitySheetClickHandler(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(visibilityBinding.optionPrivate, "visibility", new VisibilitySheetClickHandler(this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(visibilityBinding.btnCancel, "visibility", new VisibilitySheetClickHandler(this, 3), 2);
    }
}
