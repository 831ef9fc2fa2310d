package app.publish.actions;

import androidx.lifecycle.v0_2;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import base.BaseDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fun.calrovel.app.ui.publish.VisibilityFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Visibility sheet clicks. Case 0 closes the sheet. Cases 1, 2 and default store 0, 1 or 2 under
 * "visibility" on the entry returned by b(), then call Q().
 */
public final class VisibilitySheetClickHandler implements Function1 {
    public final int caseIndex;
    public final VisibilityFragment fragment;

    public VisibilitySheetClickHandler(VisibilityFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.caseIndex) {
            case 0:
                VisibilityFragment visibilityFragment = this.fragment;
                BottomSheetBehavior bottomSheetBehavior = visibilityFragment.behavior;
                // With a behavior attached, the sheet is closed through L(5). Without one, Q() is
                // called directly.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.L(5);
                } else {
                    visibilityFragment.Q();
                }
                return Unit.INSTANCE;
            case 1:
                BaseDialogFragment baseDialogFragment = this.fragment;
                NavController navController = ag.a_2.l(baseDialogFragment);
                NavBackStackEntry entry = navController.b();
                // A null entry or saved-state handle skips the write, but Q() below still runs, so
                // the sheet closes with no value stored.
                if (entry != null) {
                    v0_2 savedStateHandle = entry.a();
                    if (savedStateHandle != null) {
                        savedStateHandle.c(0, "visibility");
                    }
                }
                baseDialogFragment.Q();
                break;
            case 2:
                BaseDialogFragment baseDialogFragment2 = this.fragment;
                NavController navController2 = ag.a_2.l(baseDialogFragment2);
                NavBackStackEntry entry2 = navController2.b();
                if (entry2 != null) {
                    v0_2 savedStateHandle2 = entry2.a();
                    if (savedStateHandle2 != null) {
                        savedStateHandle2.c(1, "visibility");
                    }
                }
                baseDialogFragment2.Q();
                break;
            default:
                BaseDialogFragment baseDialogFragment4 = this.fragment;
                NavController navController4 = ag.a_2.l(baseDialogFragment4);
                NavBackStackEntry entry4 = navController4.b();
                if (entry4 != null) {
                    v0_2 savedStateHandle4 = entry4.a();
                    if (savedStateHandle4 != null) {
                        savedStateHandle4.c(2, "visibility");
                    }
                }
                baseDialogFragment4.Q();
                break;
        }
        return Unit.INSTANCE;
    }
}
