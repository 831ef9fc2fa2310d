package app.task;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.flow.MutableStateFlow;

import fun.calrovel.app.ui.common.FriendPickerFragment;

import kotlin.text.StringsKt;

/**
 * The friend picker's kind 8 of TextChangeWatcher, moved to a class of its own: the search field's
 * trimmed text becomes the picker's query, which feeds its search. Constructor as
 * TextChangeWatcher's.
 */
public final class PickerQueryWatcher implements TextWatcher {

    public final int kind;

    public final Object target;

    public PickerQueryWatcher(int i, Object obj) {

        this.kind = i;

        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {

        switch (this.kind) {

            case 8:

                MutableStateFlow queryState = ((FriendPickerFragment) this.target).queryState;

                CharSequence trimmed;

                String query;

                // Leading and trailing whitespace is trimmed before the query is stored, and null
                // becomes an empty string.
                if (s == null || (trimmed = StringsKt.trim(s)) == null || (query = trimmed.toString()) == null) {

                    query = "";
                }

                queryState.setValue(query);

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
