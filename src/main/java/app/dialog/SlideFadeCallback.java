/*
 * Bottom-sheet callback that ties three views to the sheet's motion, in one of two layouts chosen
 * by the constructor. While the sheet slides, one view fades out as it rises and another gains top
 * padding in proportion. On each state change, a third view fades in when the sheet is expanded
 * and out otherwise. Runnables adjust that view's visibility around the fade. The mode field
 * decides which of first, second and third plays each role.
 */
package app.dialog;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.math.MathKt;

import androidx.core.math.MathUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;

public final class SlideFadeCallback extends BottomSheetCallback {
    public final View first,
            second,
            third;
    /**
     * Top padding in pixels at slideOffset 1, scaled linearly by the offset.
     */
    public final int distance;
    /**
     * The (modta, listener, mWaved, mTi) constructor sets 0 and the image-view constructor sets 1.
     * Only 0 is tested, so any other value behaves as 1.
     */
    public final int mode;

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        switch (this.mode) {
            case 0:
                View mwaved = this.third;
                View mti = this.second;

                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). Below
                // collapsed, the padding is held at 0 and alpha is left as it was.
                if (slideOffset >= (float) 0) {
                    if (mti != null) {
                        // Skipped when second is null. Alpha falls from 1 at collapsed to 0 at
                        // fully expanded.
                        mti.setAlpha(MathUtils.clamp(1 - slideOffset, 0.0f, 1.0f));
                    }
                    int paddingBottom;
                    int paddingRight;
                    int paddingLeft;
                    int paddingTop;
                    // With distance 48, offset 0.5 gives 24 and offset 0.33 gives 16 (15.84
                    // rounded).
                    paddingTop = MathKt.roundToInt(this.distance * slideOffset);
                    // Only the top changes; the other paddings are read back so they keep their
                    // values.
                    paddingLeft = mwaved.getPaddingLeft();
                    paddingRight = mwaved.getPaddingRight();
                    paddingBottom = mwaved.getPaddingBottom();
                    mwaved.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                } else {
                    int paddingBottom;
                    int paddingRight;
                    int paddingLeft;
                    int paddingTop;
                    paddingTop = 0;
                    paddingLeft = mwaved.getPaddingLeft();
                    paddingRight = mwaved.getPaddingRight();
                    paddingBottom = mwaved.getPaddingBottom();
                    mwaved.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
                return;
            default:
                View mModta = this.first;
                View vmodta = this.second;

                if (slideOffset >= (float) 0) {
                    // first and second are used without null checks, so this mode needs both
                    // non-null.
                    float mDimBehind = MathUtils.clamp(1 - slideOffset, 0.0f, 1.0f);
                    mModta.setAlpha(mDimBehind);
                    int paddingBottom;
                    int paddingRight;
                    int paddingLeft;
                    int paddingTop;
                    paddingTop = MathKt.roundToInt(this.distance * slideOffset);
                    paddingLeft = vmodta.getPaddingLeft();
                    paddingRight = vmodta.getPaddingRight();
                    paddingBottom = vmodta.getPaddingBottom();
                    vmodta.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                } else {
                    int paddingBottom;
                    int paddingRight;
                    int paddingLeft;
                    int paddingTop;
                    paddingTop = 0;
                    paddingLeft = vmodta.getPaddingLeft();
                    paddingRight = vmodta.getPaddingRight();
                    paddingBottom = vmodta.getPaddingBottom();
                    vmodta.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
        }
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        switch (this.mode) {
            case 0:
                View mItem = this.first;
                // Without a first view, this mode ignores state changes.
                if (mItem == null) {
                    return;
                }
                ViewPropertyAnimator animate = mItem.animate();
                if (animate != null) {
                    // Fades in only on state 3, BottomSheetBehavior.STATE_EXPANDED; every other
                    // state fades out.
                    boolean z = newState == 3;
                    // Cancelling stops a fade still in flight, so the new target alpha starts from
                    // the current value.
                    animate.cancel();
                    animate.alpha(z ? 1.0f : 0.0f);
                    // The start action shows the view before a fade in; the end action sets it
                    // GONE after a fade out.
                    animate.withStartAction(new VisibilityRunnable(0, mItem, z));
                    animate.withEndAction(new VisibilityRunnable(1, mItem, z));
                }
                return;
            default:
                // The cast needs third to be an AppCompatImageView, which the mode-1 constructor's
                // parameter type ensures.
                AppCompatImageView targetView = (AppCompatImageView) this.third;
                ViewPropertyAnimator anim = targetView.animate();
                if (anim == null) {
                    return;
                }
                boolean visitors = newState == 3;
                anim.cancel();
                anim.alpha(visitors ? 1.0f : 0.0f);
                anim.withStartAction(new VisibilityRunnable2(visitors, targetView, 0));
                anim.withEndAction(new VisibilityRunnable2(visitors, targetView, 1));
        }
    }

    public SlideFadeCallback(AppCompatImageView item, final View endDrawable, final View label, final int endMarginEnd) {
        this.mode = 1;
        this.third = item;
        this.first = endDrawable;
        this.second = label;
        this.distance = endMarginEnd;
    }

    public SlideFadeCallback(final View modta, final View listener, final View mWaved, final int mTi) {
        this.mode = 0;
        this.first = modta;
        this.second = listener;
        this.third = mWaved;
        this.distance = mTi;
    }
}
