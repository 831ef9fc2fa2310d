/*
 * Edits a friend's remark in a bottom sheet with a text field, a save button and a clear button.
 * The initial text comes from the saved state when there is one, otherwise from the "remark"
 * argument. onSaveInstanceState stores the trimmed field text for that restore path. onResume
 * focuses the field and asks for the keyboard each time the sheet resumes.
 */
package fun.calrovel.app.ui.friend;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import app.friend.RemarkClickAction;
import app.friend.RemarkSaveClick;

import app.dialog.BindingBottomSheetFragment;
import app.dialog.ClickListeners;

import app.friend.binding.FragRemarkBinding;

import app.friend.FragRemarkInflater;

import kotlin.jvm.internal.Intrinsics;

import app.task.TextChangeWatcher;

import kotlin.text.StringsKt;

public final class RemarkFragment extends BindingBottomSheetFragment {

    /**
     * Read from the "uid" argument; 0 when there are no arguments.
     */
    public long uid;

    public RemarkFragment() {
        super(FragRemarkInflater.INSTANCE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragRemarkBinding remarkBinding = (FragRemarkBinding) this.binding;
        if (remarkBinding != null) {
            remarkBinding.remarkInput.requestFocus();
            // Runs on every resume, not only the first, so the keyboard reappears after returning
            // to the sheet.
            this.getBinding().show(WindowInsetsCompat.Type.ime());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragRemarkBinding remarkBinding = (FragRemarkBinding) this.binding;
        String text = null;
        if (remarkBinding != null) {
            Editable editableText = remarkBinding.remarkInput.getText();
            if (editableText != null) {
                // Stored trimmed. For example, "  Bob " is saved as "Bob". Null is stored when
                // there is no binding or no text.
                text = StringsKt.trim(editableText.toString()).toString();
            }
        }
        outState.putString("remark", text);
    }

    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle savedInstanceState) {
        FragRemarkBinding binding = (FragRemarkBinding) viewBinding;
        Intrinsics.checkNotNullParameter(binding, "<this>");
        View saveButton = binding.saveButton;
        TextView remarkInput = binding.remarkInput;
        ConstraintLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // No header view is passed, so only the footer takes part in the inset update.
        this.updateSheetInsets(root, null, binding.footer, 0);
        this.setInsetsListener(new RemarkClickAction(14, binding));

        Bundle arguments = getArguments();
        this.uid = arguments == null ? 0L : arguments.getLong("uid");

        // Restored text takes priority over the argument, and saving is enabled right away. A
        // fresh open starts with saving disabled.
        if (savedInstanceState != null) {
            String remark = savedInstanceState.getString("remark");
            remarkInput.setText(remark);
            saveButton.setEnabled(true);
        } else {
            Bundle arguments2 = getArguments();
            String remark = arguments2 == null ? null : arguments2.getString("remark");
            remarkInput.setText(remark);
            saveButton.setEnabled(false);
        }

        // Added after the initial setText, so that assignment does not reach this watcher.
        remarkInput.addTextChangedListener(new TextChangeWatcher(9, binding));

        ClickListeners.setClickListenerWithDefaults(saveButton, null, new RemarkSaveClick(binding, 9, this), 3);
        ClickListeners.setClickListenerWithDefaults(binding.clearButton, null, new RemarkClickAction(15, this), 3);
    }

}
