/*
 * Drives a six-slot code entry field. In mode 0, each edit redraws a counter line with one blank
 * for each typed character and a middle dot for each empty slot. After each edit it also publishes
 * to the host fragment's state flow whether exactly six characters are present. In any other mode
 * every callback does nothing. The watcher keeps no state of its own and only reads the views and
 * the flow it was given at construction.
 */
package app.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.friend.binding.CodeInputBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import fun.calrovel.app.ui.login.CodeInputFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class CodeDigitWatcher implements TextWatcher {
    /**
     * Picks the behaviour; only 0 has an effect, and every other value turns all three callbacks
     * into no-ops.
     */
    public final int mode;
    /**
     * In mode 0 this must be a CodeInputFragment, or the cast in afterTextChanged throws
     * ClassCastException.
     */
    public final Object host;
    /**
     * Cast to CodeInputBinding in mode 0; its input field is what gets measured.
     */
    public final Object owner;
    /**
     * Also cast to CodeInputBinding in mode 0; its counter view receives the slot line.
     */
    public final Object extra;

    public CodeDigitWatcher(int i, Object obj, Object obj2, Object obj3) {
        this.mode = i;
        this.host = obj;
        this.owner = obj2;
        this.extra = obj3;
    }

    private final void onBeforeChangeStub(int p0, int p1, int p2, CharSequence p3) {
    }

    private final void onChangeStub(int p0, int p1, int p2, CharSequence p3) {
    }

    private final void onAfterChangeStub(int p0, int p1, int p2, CharSequence p3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                MutableStateFlow stateFlow = ((CodeInputFragment) this.host).loading;
                CodeInputBinding codeInputBinding = (CodeInputBinding) this.owner;
                // Measures the bound input view, not the edited text passed in. Only a length of
                // exactly 6 gives true: 5 or 7 characters both give false.
                Boolean v = codeInputBinding.input.length() == 6;
                stateFlow.getClass();
                stateFlow.setValue(v);
                return;
            default:
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int p1, int p2, int p3) {
        int i = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                // A null sequence counts as zero characters, which yields six dots.
                int length = s != null ? s.length() : 0;
                TextView counter = ((CodeInputBinding) this.extra).counter;
                // One blank per character. For example, 3 characters give a string of three spaces
                // and no characters give the empty string.
                String masked = length > 0 ? StringsKt.padStart("", length, ' ') : "";
                Intrinsics.checkNotNullParameter(masked, "<this>");
                CharSequence padded;
                // At six or more characters no dot is added. A longer text keeps all its blanks,
                // so the counter line can exceed six slots.
                if (6 <= masked.length()) {
                    padded = masked.subSequence(0, masked.length());
                } else {
                    // fill the remaining of the six slots with dots
                    StringBuilder builder = new StringBuilder(6);
                    builder.append((CharSequence) masked);
                    // For example, 2 typed characters give missing = 4, so the counter shows two
                    // spaces followed by four dots.
                    int missing = 6 - masked.length();
                    for (int i = 1; i <= missing; i++) {
                        builder.append('\u00b7');
                    }
                    padded = builder;
                }
                counter.setText(padded.toString());
                return;
            default:
                return;
        }
    }
}
