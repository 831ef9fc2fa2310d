package app.task;

import android.text.Editable;
import android.text.TextWatcher;

import app.friend.binding.ReportBinding;

import fun.calrovel.app.ui.other.ReportFragment;

/**
 * Watches the report description (ReportFragment, kind 1): the submit button is enabled once a
 * type is chosen and there are pictures or a non-blank description, the same rule as picking a
 * type (ViewActionHandler kind 17).
 */
public final class ReportTextWatcher implements TextWatcher {
    public final ReportBinding binding;
    public final int kind;
    public final ReportFragment fragment;

    public ReportTextWatcher(ReportBinding binding, int kind, ReportFragment fragment) {
        this.binding = binding;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean hasText = s != null && s.toString().trim().length() > 0;
        boolean enabled;
        if (this.fragment.selectedPosition < 0) {
            enabled = false;
        } else if (this.fragment.selectedItems.size() > 0) {
            enabled = true;
        } else {
            enabled = hasText;
        }
        this.binding.submitButton.setEnabled(enabled);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
