/*
 * Reacts to the keyboard action key of a text field, with kind picking the binding type. Kind 0
 * clears focus from the edit field on action 6 (EditorInfo.IME_ACTION_DONE) and returns false for
 * other actions so they pass on. Any other kind clicks the search button on action 6 and consumes
 * every action, including the ones it ignores.
 */
package app.geo.tasks;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import app.friend.binding.FlexibleBinding;
import app.friend.binding.IdSearchBinding;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final ViewBinding binding;

    public EditorActionListener(ViewBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                FlexibleBinding flexibleBinding = (FlexibleBinding) this.binding;
                if (actionId != 6) {
                    return false;
                }
                ((AppCompatEditText) flexibleBinding.textView).clearFocus();
                // Returning true marks the done action as handled here.
                return true;
            default:
                IdSearchBinding idSearchBinding = (IdSearchBinding) this.binding;
                if (actionId == 6) {
                    idSearchBinding.searchButton.callOnClick();
                }
                return true;
        }
    }
}
