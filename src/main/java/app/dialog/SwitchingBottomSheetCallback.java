/*
 * Bottom sheet callback whose type sets both its reaction and the class target must have. Type 0
 * fades a GradientBottomSheetFragment's gradient, 1 clears focus inside a CreatePointBinding's
 * root, 2 cancels a BottomSheetDialog, 3 dismisses a BottomSheetDialogFragment, and any other type
 * redraws a BottomSheetDragHandleView. A target of the wrong class throws ClassCastException at
 * the first matching event.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import kotlin.math.MathKt;
import app.friend.binding.CreatePointBinding;
import androidx.core.math.MathUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet callback whose behaviour is selected by {@code type}.
 */
public final class SwitchingBottomSheetCallback extends BottomSheetCallback {
    public final Object target;
    public final int type;

    public SwitchingBottomSheetCallback(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        // Only type 0 reacts to sliding; every other type ignores it.
        switch (type) {
            case 0:
                GradientBottomSheetFragment sheet = (GradientBottomSheetFragment) target;
                if (sheet.isGradientEnabled()) {
                    Drawable gradientDrawable = sheet.gradientDrawable;
                    if (gradientDrawable != null) {
                        // Example: an offset of -0.5 gives round(0.5 * 255) = 128, while offsets
                        // above 0 leave the alpha unchanged.
                        if (slideOffset <= 0.0f) {
                            int alpha = MathUtils.clamp(MathKt.roundToInt((1 + slideOffset) * 255), 0, 255);
                            gradientDrawable.setAlpha(alpha);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        Object obj = target;
        switch (type) {
            case 0:
                break;
            case 1:
                // 1 is BottomSheetBehavior.STATE_DRAGGING, so focus is cleared as soon as a drag
                // begins.
                if (newState == 1) {
                    CreatePointBinding create = (CreatePointBinding)obj;
                    ViewGroup vg = create.rootView;
                    View focused = vg.getFocusedChild();
                    if (focused != null) {
                        focused.clearFocus();
                    }
                }
                break;
            case 2:
                // 5 is STATE_HIDDEN, so the dialog is cancelled once the sheet has been swiped
                // away; type 3 dismisses the fragment at the same point instead.
                if (newState == 5) ((BottomSheetDialog)obj).cancel();
                break;
            case 3:
                if (newState == 5) ((BottomSheetDialogFragment)obj).dismiss();
                break;
            default:
                // Every type not listed above, 4 included, lands in this branch.
                BottomSheetDragHandleView handleView = (BottomSheetDragHandleView)obj;
                // The handle follows the sheet state through its own callback (library-internal d(int)).
                handleView.invalidate();
                break;
        }
    }

    private void onDragStart(View view, float offset) {

    }

    private void onDragMove(View view, float offset) {

    }

    private void onDragEnd(View view, float offset) {

    }

    private void onDragRelease(View view, float offset) {

    }

    private void onStateSettle(View view, int state) {

    }
}
