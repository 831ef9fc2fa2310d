package app.friend.binding;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The comment input of the moment detail screen (the part of FragMomentDetailBinding that the
 * input's listeners read: TextChangeWatcher kind 2, EditorActionListener kind 2, the reply tap):
 * the text field (etContent, also commentEdit), the send button and the group they sit in.
 */
public abstract class CommentInputBinding implements ViewBinding {
    public final AppCompatEditText etContent;
    public final AppCompatEditText commentEdit;
    public final AppCompatTextView btnSend;
    public final ViewGroup inputGroup;

    protected CommentInputBinding(AppCompatEditText etContent, AppCompatTextView btnSend, ViewGroup inputGroup) {
        this.etContent = etContent;
        this.commentEdit = etContent;
        this.btnSend = btnSend;
        this.inputGroup = inputGroup;
    }
}
