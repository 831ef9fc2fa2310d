package app.task;

import android.text.Editable;
import android.text.TextWatcher;

import app.friend.binding.EditNameBinding;

import kotlin.text.StringsKt;

/**
 * The nickname editor's kind 5 of TextChangeWatcher, moved to a class of its own: the hint shows
 * while the field is empty and confirm is enabled only for non-blank text. Constructor as
 * TextChangeWatcher's.
 */
public final class NicknameWatcher implements TextWatcher {

    public final int kind;

    public final Object target;

    public NicknameWatcher(int i, Object obj) {

        this.kind = i;

        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {

        switch (this.kind) {

            case 5:

                EditNameBinding editNameBinding = (EditNameBinding) this.target;

                // The hint is enabled only while the field is empty, and saving needs non-blank
                // text, so whitespace-only input disables both.
                editNameBinding.tvHint.setEnabled(s == null || s.length() == 0);

                editNameBinding.btnSave.setEnabled(!(s == null || StringsKt.isBlank(s)));

                return;

            default:

                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }
}
