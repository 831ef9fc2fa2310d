/*
 * Reacts to state changes of a bottom sheet on the main fragment, with kind choosing one of two
 * behaviours; slide callbacks do nothing. With kind 0, hiding the sheet dispatches
 * CloseDetailEvent to the main view model. With any other kind, every state change recomputes
 * whether the fragment's back-press callback is enabled, then runs that callback's enabled-changed
 * hook. On hiding, it also dispatches ResetPreviewEvent.
 */
package app.flow2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fun.calrovel.app.ui.main.MainFragment;

import app.map.marker.CloseDetailEvent;
import app.map.marker.ResetPreviewEvent;
import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * Selects the branch in onStateChanged: 0 closes the detail on hide, and any other value
     * handles back-press enabling and preview reset.
     */
    public final int kind;
    public final MainFragment fragment;

    public BottomSheetStateListener(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    private final void dispatchSlide(View view, float f) {
    }

    private final void resetSlide(View view, float f) {
    }

    @Override
    public final void onSlide(View view, float f) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        switch (this.kind) {
            case 0:
                // 5 is the hidden state of the bottom sheet
                if (i == 5) {
                    this.fragment.getMainViewModel().dispatch(CloseDetailEvent.INSTANCE);
                }
                return;
            default: {
                MainFragment mainFragment = this.fragment;
                OnBackPressedCallback backPressedCallback = mainFragment.backPressedCallback;
                boolean z;
                // Any state other than hidden keeps back handling on. For example, state 3 gives
                // true, while state 5 gives false when the more sheet is also at 5 or has no
                // behaviour at all.
                if (i == 5) {
                    BottomSheetBehavior behavior = mainFragment.moreSheetBehavior;
                    Integer state;
                    if (behavior != null) {
                        state = behavior.getState();
                    } else {
                        state = null;
                    }
                    // Keep back handling only while the more sheet is still shown
                    if (state == null || state.intValue() == 5) {
                        z = false;
                    } else {
                        z = true;
                    }
                } else {
                    z = true;
                }
                backPressedCallback.setEnabled(z);
                // The hook is read after setEnabled and run by hand, so it sees the new value; it
                // is skipped when none is set.
                Function0 enabledListener = backPressedCallback.getEnabledChangedCallback$activity_release();
                if (enabledListener != null) {
                    ((Function0) enabledListener).invoke();
                }
                if (i == 5) {
                    mainFragment.getMainViewModel().dispatch(ResetPreviewEvent.INSTANCE);
                }
                return;
            }
        }
    }
}
