/*
 * Supplies two callbacks for the edit-name sheet, chosen by kind, which is fixed by constructor
 * argument order. The order (fragment, binding) gives kind 0, a window-insets handler that locks
 * the sheet while the keyboard shows and pads the root for it. The order (binding, fragment) gives
 * kind 1, the done-button click that trims and checks the nickname before launching the save task.
 * Both read the fragment and binding at call time and keep no other state.
 */
package app.profile.support;

import android.text.Editable;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fun.calrovel.app.R;
import fun.calrovel.app.databinding.FragEditNameBinding;
import fun.calrovel.app.ui.profile.EditNameFragment;

import app.core.ToastUtil;

import app.flow.EditNameTasks;

import app.work.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EditNameHandler implements Function1 {

    /**
     * 0 selects the insets handler and any other value selects the done click. Only the
     * constructors set it.
     */
    public final int kind;
    public final EditNameFragment fragment;
    public final FragEditNameBinding binding;

    public EditNameHandler(EditNameFragment fragment, FragEditNameBinding binding) {
        this.kind = 0;
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * obj is cast according to kind: a WindowInsetsCompat for kind 0 and a View otherwise. The
     * wrong type throws a ClassCastException.
     */
    public @Override Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                WindowInsetsCompat insets = (WindowInsetsCompat) obj;
                Intrinsics.checkNotNullParameter(insets, "it");
                Insets imeAndBars = insets.getInsets(527);
                Intrinsics.checkNotNullExpressionValue(imeAndBars, "getInsets(...)");
                Insets bars = insets.getInsets(519);
                Intrinsics.checkNotNullExpressionValue(bars, "getInsets(...)");
                // While the keyboard (type 8) is shown the sheet stays expanded and cannot be dragged.
                if (insets.isVisible(8)) {
                    // bottomSheetBehavior is re-read and null-checked before each call, so nothing
                    // happens to the sheet until the fragment has set a behavior.
                    BottomSheetBehavior behavior = this.fragment.bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.setState(3);
                    }
                    BottomSheetBehavior behavior1 = this.fragment.bottomSheetBehavior;
                    if (behavior1 != null) {
                        behavior1.setDraggable(false);
                    }
                } else {
                    // With the keyboard gone, dragging is allowed again, but the sheet state is
                    // left wherever it was.
                    BottomSheetBehavior behavior = this.fragment.bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.setDraggable(true);
                    }
                }
                View root = this.binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                // Bottom padding is how far the first inset set's bottom exceeds the second's. For
                // example, bottoms of 900 and 48 px give 852, and equal bottoms give 0, which
                // clears any earlier padding.
                int bottom = imeAndBars.bottom - bars.bottom;
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), bottom);
                // Returning CONSUMED keeps these insets from being dispatched further to child
                // views.
                WindowInsetsCompat CONSUMED = WindowInsetsCompat.CONSUMED;
                Intrinsics.checkNotNullExpressionValue(CONSUMED, "CONSUMED");
                return CONSUMED;
            }
            default:
                return onDoneClick((View) obj);
        }
    }

    /**
     * Takes the same arguments as the first constructor in swapped order, and this order selects
     * the done-click handler.
     */
    public EditNameHandler(FragEditNameBinding binding, EditNameFragment fragment) {
        this.kind = 1;
        this.binding = binding;
        this.fragment = fragment;
    }

    private Object onDoneClick(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        Editable editableText = this.binding.etName.getText();
        String text;
        // Null text gives null. Otherwise surrounding whitespace is removed, so "  Ann " becomes
        // "Ann" and an all-space entry becomes empty.
        String trimmed = (editableText == null || (text = editableText.toString()) == null) ? null : StringsKt.trim(text).toString();
        // A missing or empty name shows an error toast, launches nothing and leaves the sheet
        // open.
        if (trimmed == null || trimmed.length() == 0) {
            ToastUtil.showToastRes(R.string.error_nickname_empty);
            return Unit.INSTANCE;
        }
        EditNameFragment editNameFragment = this.fragment;
        // The save task receives the trimmed name and the fragment, and runs in a coroutine
        // launched from the fragment.
        CoroutineLauncher.launch(editNameFragment, null, new EditNameTasks(trimmed, editNameFragment, null, 22), 3);
        return Unit.INSTANCE;
    }

    /** The fragment holds the binding as EditNameBinding; the inflater builds the FragEditNameBinding subclass. */
    public EditNameHandler(EditNameFragment fragment, app.friend.binding.EditNameBinding binding) {
        this(fragment, (FragEditNameBinding) binding);
    }

    public EditNameHandler(app.friend.binding.EditNameBinding binding, EditNameFragment fragment) {
        this((FragEditNameBinding) binding, fragment);
    }
}
