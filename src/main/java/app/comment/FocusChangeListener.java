/*
 * One focus listener class serves three roles chosen by kind, and each role reads target as a
 * different object. Kind 0 opens the fragment's bottom sheet when a view gains focus. Kind 1
 * reflectively calls animateIcon with the result of shouldBeVisible on the target. Any other kind
 * writes the focus flag into the target, refreshes its icon state and, on focus loss, unchecks the
 * end icon and clears the dropdownPopupDirty flag.
 */
package app.comment;

import android.view.View;

import fun.calrovel.app.ui.moment.DetailFragment;

import kotlin.jvm.internal.Intrinsics;

import adapter.LibraryAccess;
import adapter.LibraryCalls;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0: {
                DetailFragment detailFragment = (DetailFragment) this.target;
                if (z) {
                    Intrinsics.checkNotNull(view);
                    detailFragment.setupBottomSheet();
                }
                return;
            }
            case 1: {
                Object delegate = this.target; // material's ClearTextEndIconDelegate (package-private)
                LibraryCalls.callWith(delegate, delegate.getClass(), "animateIcon", new Class<?>[] {boolean.class}, LibraryCalls.call(delegate, delegate.getClass(), "shouldBeVisible"));
                return;
            }
            default: {
                Object alphaTarget = this.target; // material's DropdownMenuEndIconDelegate (package-private)
                LibraryAccess.set(alphaTarget, alphaTarget.getClass(), "editTextHasFocus", z);
                // refreshIconState is looked up on the superclass, so the target's direct class
                // must extend the type that declares it.
                LibraryCalls.call(alphaTarget, alphaTarget.getClass().getSuperclass(), "refreshIconState");
                if (!z) {
                    LibraryCalls.callWith(alphaTarget, alphaTarget.getClass(), "setEndIconChecked", new Class<?>[] {boolean.class}, false);
                    LibraryAccess.set(alphaTarget, alphaTarget.getClass(), "dropdownPopupDirty", false);
                }
                return;
            }
        }
    }
}
