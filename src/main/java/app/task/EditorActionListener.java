/*
 * Handles the IME action on two input screens, chosen by kind: 0 for code input, 1 for phone
 * input. When a done action meets the screen's conditions, its confirm button is clicked
 * programmatically so that button's own click handler runs.
 */
package app.task;

import android.view.KeyEvent;
import android.widget.TextView;

import app.friend.binding.CodeInputBinding;
import app.friend.binding.PhoneInputBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import fun.calrovel.app.ui.login.CodeInputFragment;
import fun.calrovel.app.ui.login.PhoneInputFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;

    public final Object first;

    public final Object second;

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

                // Returns true even when no click happens, so every editor action counts as
                // handled.
                return true;

            case 1:

                PhoneInputFragment this$02 = (PhoneInputFragment) this.first;

                PhoneInputBinding this_with2 = (PhoneInputBinding) this.second;

                // Phone input also needs the countdown below zero: a value of 5 or 0 blocks the
                // submit click, while -1 allows it.
                if (i == 6 && (Boolean) this$02.loading.getValue() && ((Number) this$02.countdown.getValue()).intValue() < 0) {

                    this_with2.btnSubmit.performClick();
                }

                return true;

            default:

                throw new IllegalArgumentException("EditorActionListener kind " + this.kind);
        }
    }
}
