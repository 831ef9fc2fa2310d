package app.task;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.friend.binding.DialogTeenagerPasswordBinding;

import fun.calrovel.app.ui.other.TeenagerActivity;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

/**
 * The teenager password dialog's part of CodeDigitWatcher (its modes other than 0), moved to a
 * class of its own: host is the dialog binding, owner the activity, extra the completion callback.
 */
public final class TeenagerDigitWatcher implements TextWatcher {
    public final int mode;
    public final Object host;
    public final Object owner;
    public final Object extra;

    public TeenagerDigitWatcher(int i, Object obj, Object obj2, Object obj3) {
        this.mode = i;
        this.host = obj;
        this.owner = obj2;
        this.extra = obj3;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        DialogTeenagerPasswordBinding dialogTeenagerPasswordBinding = (DialogTeenagerPasswordBinding) this.host;
        // charAtOrNull returns null past the end of the text, so every box beyond the
        // typed length is cleared. For example, "12" fills tvOne and tvTwo and empties
        // tvThree and tvFour. Characters after the fourth are never shown.
        Character first = s != null ? StringsKt.getOrNull(s, 0) : null;
        ((AppCompatTextView) dialogTeenagerPasswordBinding.tvOne).setText(first != null ? String.valueOf(first.charValue()) : "");
        Character second = s != null ? StringsKt.getOrNull(s, 1) : null;
        ((AppCompatTextView) dialogTeenagerPasswordBinding.tvTwo).setText(second != null ? String.valueOf(second.charValue()) : "");
        Character third = s != null ? StringsKt.getOrNull(s, 2) : null;
        ((AppCompatTextView) dialogTeenagerPasswordBinding.tvThree).setText(third != null ? String.valueOf(third.charValue()) : "");
        Character fourth = s != null ? StringsKt.getOrNull(s, 3) : null;
        ((AppCompatTextView) dialogTeenagerPasswordBinding.tvFour).setText(fourth != null ? String.valueOf(fourth.charValue()) : "");
        TeenagerActivity teenagerActivity = (TeenagerActivity) this.owner;
        Function0 dialogCallback = (Function0) this.extra;
        // Runs after all four boxes are written, so the selection handling sees the
        // updated text.
        TeenagerActivity.updateDigitSelection(dialogTeenagerPasswordBinding, teenagerActivity, dialogCallback, ((AppCompatEditText) dialogTeenagerPasswordBinding.passwordInput).getSelectionEnd());
        return;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int p1, int p2, int p3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
