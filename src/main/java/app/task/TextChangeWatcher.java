/*
 * Reacts to edits in several text fields, with kind choosing both the screen and how the target is
 * cast. Only afterTextChanged does work. Kind 1 sends the chat draft to the view model, 2 shows or
 * hides a comment send button, 6 updates an ID search hint and hides its error, and 7 enables a
 * single-field commit button. Every other kind drives a remark screen's hint and save button, and
 * beforeTextChanged and onTextChanged do nothing for any kind.
 */
package app.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import adapter.ChatViewModel;
import adapter.InputMessage;
import app.friend.binding.CommentInputBinding;
import app.friend.binding.EditNameBinding;
import app.friend.binding.FlexibleBinding;
import app.friend.binding.FragRemarkBinding;
import app.friend.binding.IdSearchBinding;
import app.friend.binding.SingleFieldBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import fun.calrovel.app.ui.message.ChatFragment;

import kotlin.text.StringsKt;

import androidx.transition.TransitionManager;

public final class TextChangeWatcher implements TextWatcher {

    public final int kind;

    public final Object target;

    /**
     * Kind comes before the target in this constructor.
     */
    public TextChangeWatcher(int i, Object obj) {

        this.kind = i;

        this.target = obj;
    }

    // Unused per-watcher callbacks.
    private final void beforeMessageChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onMessageChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeCommentChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onCommentChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeSearchChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onSearchChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforePointNameChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onPointNameChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeNicknameChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onNicknameChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeIdChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onIdChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeFieldChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onFieldChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeQueryChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onQueryChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeRemarkChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onRemarkChanged(int i, int i1, int i2, CharSequence sequence) {}

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {

        switch (this.kind) {

            case 1:

                ChatViewModel chatViewModel = ((ChatFragment) this.target).getViewModel();

                String message;

                // A null Editable becomes an empty string, so the view model always receives a
                // non-null message.
                if (s == null || (message = s.toString()) == null) {

                    message = "";
                }

                chatViewModel.dispatch(new InputMessage(message));

                return;

            case 2:

                CommentInputBinding commentBinding = (CommentInputBinding) this.target;

                int visibility;

                // Whitespace counts as blank: "  " hides the button while " a" shows it; 0 is
                // View.VISIBLE and 8 is View.GONE.
                if (s != null && !StringsKt.isBlank(s)) {

                    visibility = 0;
                } else {

                    visibility = 8;
                }

                // Skips redundant work: typing a second letter leaves the button VISIBLE, so
                // neither setVisibility nor the transition runs.
                if (commentBinding.btnSend.getVisibility() != visibility) {

                    commentBinding.btnSend.setVisibility(visibility);

                    TransitionManager.beginDelayedTransition(commentBinding.inputGroup, null);
                }

                return;

            case 6:

                IdSearchBinding idSearchBinding = (IdSearchBinding) this.target;

                // The hint is enabled only for empty text; unlike kinds 2 and 7, a single space
                // already counts as content and disables it.
                idSearchBinding.tvHint.setEnabled(s == null || s.length() == 0);

                // The error is hidden on every edit, including one that clears the field.
                idSearchBinding.tvError.setVisibility(8);

                return;

            case 7:

                SingleFieldBinding this_with = (SingleFieldBinding) this.target;

                // Commit is enabled only for text with at least one non-whitespace character.
                this_with.btnCommit.setEnabled(!(s == null || StringsKt.isBlank(s)));

                return;

            // Covers every kind not listed above, such as 0, 3, 4, 5 and 8; the target must be a
            // FragRemarkBinding.
            default:

                FragRemarkBinding remarkBinding = (FragRemarkBinding) this.target;

                remarkBinding.tvHint.setEnabled(s == null || s.length() == 0);

                // Save is enabled by any edit, even one that empties the field, and is never
                // disabled here.
                remarkBinding.btnSave.setEnabled(true);

                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

        int kind = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {

        int kind = this.kind;
    }
}
