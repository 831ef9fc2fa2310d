/*
 * Holds the info dialog's root and four text views as final fields, so the dialog code sets the
 * title, content and button labels without looking views up.
 */
package app.friend.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding for frag_info (InfoBindingFactory's order): title, content and the two buttons. */
public final class InfoFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView titleText;
    public final AppCompatTextView contentText;
    public final AppCompatTextView positiveButton;
    public final AppCompatTextView negativeButton;

    /**
     * Each argument is stored as is, with no aliases or null checks, so a null child passed here
     * stays null in its field.
     */
    public InfoFragmentBinding(LinearLayout root, AppCompatTextView titleText, AppCompatTextView contentText, AppCompatTextView positiveButton, AppCompatTextView negativeButton) {
        this.root = root;
        this.titleText = titleText;
        this.contentText = contentText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    /**
     * Declared final and typed View, so callers that need the LinearLayout read root instead.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
