/*
 * Bottom sheet callback that, between collapsed and expanded, fades overlay out and pushes content
 * down by a top padding in proportion to the slide offset, and sets that padding back to 0 below
 * collapsed.
 */
package app.dialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.math.MathKt;
import androidx.core.math.MathUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;

public final class PaddingSlideCallback extends BottomSheetCallback {

    public final View overlay;
    public final View content;
    public final int maxPadding;

    public PaddingSlideCallback(View overlay, ConstraintLayout content, int maxPadding) {
        super();
        this.overlay = overlay;
        this.content = content;
        this.maxPadding = maxPadding;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        View content = this.content;
        // Example: an offset of 0.25 with maxPadding 80 gives overlay alpha 0.75 and top padding
        // 20, and full expansion gives alpha 0 and padding 80.
        if (slideOffset >= 0.0f) {
            float alpha = MathUtils.clamp(1 - slideOffset, 0.0f, 1.0f);
            overlay.setAlpha(alpha);
            int padding = MathKt.roundToInt(slideOffset * maxPadding);
            content.setPadding(
                    content.getPaddingLeft(),
                    padding,
                    content.getPaddingRight(),
                    content.getPaddingBottom()
            );
        } else {
            // Below collapsed only the padding is reset, and the overlay alpha keeps its last
            // value.
            content.setPadding(
                    content.getPaddingLeft(),
                    0,
                    content.getPaddingRight(),
                    content.getPaddingBottom()
            );
        }
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {

    }
}
