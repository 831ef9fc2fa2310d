package app.task;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;
import app.comment.CommentContent;
import app.friend.binding.CommentInputBinding;
import fun.calrovel.app.ui.moment.DetailFragment;
import kotlin.text.StringsKt;

/**
 * The moment detail's comment input "send" action, split out of {@link EditorActionListener}
 * (kind 2, same arguments).
 */
public final class MomentDetailEditorAction implements TextView.OnEditorActionListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public MomentDetailEditorAction(Object obj, int i, Object obj2) {

        this.kind = i;

        this.first = obj;

        this.second = obj2;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int i, KeyEvent event) {

        switch (this.kind) {

            case 2:

                CommentInputBinding this_with3 = (CommentInputBinding) this.first;

                DetailFragment this$0_2 = (DetailFragment) this.second;

                boolean keySend;

                // 4 is the IME "send" action
                if (i == 4) {

                    Editable content = this_with3.etContent.getText();

                    String text;

                    String next;

                    if (content != null && (text = content.toString()) != null) {

                        next = StringsKt.trim(text).toString();
                    } else {

                        next = null;
                    }

                    // Blank or whitespace-only input is not dispatched, but the field is still
                    // cleared and the input hidden below.
                    if (next != null && next.length() != 0) {

                        this$0_2.notifyUpdate();

                        this$0_2.getViewModel().dispatch(new CommentContent(next));
                    }

                    Editable remaining = this_with3.etContent.getText();

                    if (remaining != null) {

                        remaining.clear();
                    }

                    this$0_2.getInputController().hide();

                    keySend = true;
                } else {

                    // Other actions return false, so the default handling still runs.
                    keySend = false;
                }

                return keySend;

            default:

                throw new IllegalArgumentException("MomentDetailEditorAction kind " + this.kind);
        }
    }
}
