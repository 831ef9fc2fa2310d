package app.task;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.comment.CommentContent;
import app.friend.binding.CodeInputBinding;
import app.friend.binding.CommentInputBinding;
import app.friend.binding.CreatePointBinding;
import app.friend.binding.FlexibleBinding;
import app.friend.binding.PhoneInputBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import fun.calrovel.app.ui.login.CodeInputFragment;
import fun.calrovel.app.ui.login.PhoneInputFragment;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.point.CreatePointFragment;

import kotlin.text.StringsKt;

/**
 * One listener serves several editors. The kind value picks the branch and decides how first and
 * second must be cast.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * The argument order is (first, kind, second). The objects passed must match the casts of the
     * chosen kind, or onEditorAction throws ClassCastException.
     */
    public EditorActionListener(Object obj, int i, Object obj2) {

        this.kind = i;

        this.first = obj;

        this.second = obj2;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int i, KeyEvent event) {

        switch (this.kind) {

            case 0:

                CodeInputFragment this$0 = (CodeInputFragment) this.first;

                CodeInputBinding this_with = (CodeInputBinding) this.second;

                // 6 is the IME "done" action
                if (i == 6 && (Boolean) this$0.loading.getValue()) {

                    this_with.ivDone.performClick();
                }

                // Returns true for every action id, so the event is consumed even when nothing is
                // clicked.
                return true;

            case 1:

                PhoneInputFragment this$02 = (PhoneInputFragment) this.first;

                PhoneInputBinding this_with2 = (PhoneInputBinding) this.second;

                // Submits only when the countdown value is also negative.
                if (i == 6 && (Boolean) this$02.loading.getValue() && ((Number) this$02.countdown.getValue()).intValue() < 0) {

                    this_with2.btnSubmit.performClick();
                }

                return true;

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

            // Any kind other than 0 to 2 lands here and runs for every action id.
            default:

                CreatePointBinding this_with4 = (CreatePointBinding) this.first;

                CreatePointFragment this$0_3 = (CreatePointFragment) this.second;

                this_with4.etPointName.clearFocus();

                FlexibleBinding flexibleBinding = this$0_3.menuBinding;

                if (flexibleBinding != null) {

                    View textView = (AppCompatEditText) flexibleBinding.textView;

                    if (textView != null) {

                        textView.clearFocus();
                    }
                }

                return true;
        }
    }
}
