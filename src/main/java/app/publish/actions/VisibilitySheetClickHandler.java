/*
 * Handles the clicks in the visibility bottom sheet as one Function1, choosing the action by
 * caseIndex. Case 0 closes the sheet, by hiding it through its behavior when one exists or by
 * dismissing it otherwise. The other cases write a visibility value of 0, 1 or 2 under
 * "visibility" into the previous back-stack entry's SavedStateHandle, so the screen underneath can
 * read the choice, then dismiss the sheet.
 */
package app.publish.actions;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fun.calrovel.app.ui.publish.VisibilityFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VisibilitySheetClickHandler implements Function1 {
    public final int caseIndex;
    public final VisibilityFragment fragment;

    public VisibilitySheetClickHandler(VisibilityFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Case 0 returns directly; the other cases break and return the same Unit after the
        // switch.
        switch (this.caseIndex) {
            case 0:
                VisibilityFragment visibilityFragment = this.fragment;
                BottomSheetBehavior bottomSheetBehavior = visibilityFragment.behavior;
                if (bottomSheetBehavior != null) {
                    // 5 is BottomSheetBehavior.STATE_HIDDEN, which lets the sheet animate away
                    // rather than vanish through a direct dismiss.
                    bottomSheetBehavior.setState(5);
                } else {
                    visibilityFragment.dismiss();
                }
                return Unit.INSTANCE;
            case 1:
                BottomSheetDialogFragment baseDialogFragment = this.fragment;
                NavController navController = FragmentKt.findNavController(baseDialogFragment);
                NavBackStackEntry entry = navController.getPreviousBackStackEntry();
                if (entry != null) {
                    SavedStateHandle savedStateHandle = entry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        // The value is written before dismissing, so it is already in the previous
                        // entry's state when that screen comes back.
                        savedStateHandle.set("visibility", 0);
                    }
                }
                // With no previous entry, the sheet is still dismissed and no choice is stored.
                baseDialogFragment.dismiss();
                break;
            case 2:
                BottomSheetDialogFragment baseDialogFragment2 = this.fragment;
                NavController navController2 = FragmentKt.findNavController(baseDialogFragment2);
                NavBackStackEntry entry2 = navController2.getPreviousBackStackEntry();
                if (entry2 != null) {
                    SavedStateHandle savedStateHandle2 = entry2.getSavedStateHandle();
                    if (savedStateHandle2 != null) {
                        savedStateHandle2.set("visibility", 1);
                    }
                }
                baseDialogFragment2.dismiss();
                break;
            default:
                BottomSheetDialogFragment baseDialogFragment4 = this.fragment;
                NavController navController4 = FragmentKt.findNavController(baseDialogFragment4);
                NavBackStackEntry entry4 = navController4.getPreviousBackStackEntry();
                if (entry4 != null) {
                    SavedStateHandle savedStateHandle4 = entry4.getSavedStateHandle();
                    if (savedStateHandle4 != null) {
                        // Any caseIndex other than 0, 1 or 2 stores visibility 2.
                        savedStateHandle4.set("visibility", 2);
                    }
                }
                baseDialogFragment4.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
