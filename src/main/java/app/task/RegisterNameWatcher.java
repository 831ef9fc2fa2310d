package app.task;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.flow.MutableStateFlow;

import fun.calrovel.app.ui.login.RegisterFragment;

/**
 * The register screen's nickname field, split out of this package's shared text watcher (kind 0,
 * same arguments: the kind, then the RegisterFragment). Only afterTextChanged does any work.
 */
public final class RegisterNameWatcher implements TextWatcher {

    public final int kind;

    public final Object target;

    public RegisterNameWatcher(int i, Object obj) {

        this.kind = i;

        this.target = obj;
    }

    private final void beforeNameChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onNameChanged(int i, int i1, int i2, CharSequence sequence) {}

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {

        switch (this.kind) {

            case 0:

                RegisterFragment registerFragment = (RegisterFragment) this.target;

                MutableStateFlow stateFlow = registerFragment.agreed;

                // True only with non-empty text and a gender from 0 to 2. Whitespace-only text
                // still counts as non-empty here.
                Boolean next = (s == null || s.length() == 0 || registerFragment.gender < 0 || registerFragment.gender >= 3) ? Boolean.FALSE : Boolean.TRUE;

                stateFlow.setValue(next);

                return;

            default:

                throw new IllegalArgumentException("RegisterNameWatcher kind " + this.kind);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }
}
