package fun.calrovel.app.ui.main;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * System back on the home screen: an open panel sheet (more, filter, then the friend sheet) is
 * closed first; with none open back leaves as usual.
 */
public final class MainBackCallback extends OnBackPressedCallback {
    private final MainFragment fragment;

    public MainBackCallback(MainFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (hide(fragment.moreSheetBehavior, BottomSheetBehavior.STATE_HIDDEN)
                || hide(fragment.filterSheetBehavior, BottomSheetBehavior.STATE_HIDDEN)
                || hide(fragment.bottomSheet, BottomSheetBehavior.STATE_COLLAPSED)) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Steps aside for one press so the next callback (or the activity) handles it.
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }

    private static boolean hide(BottomSheetBehavior behavior, int closedState) {
        if (behavior == null || behavior.getState() == closedState || behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            return false;
        }
        behavior.setState(closedState);
        return true;
    }
}
