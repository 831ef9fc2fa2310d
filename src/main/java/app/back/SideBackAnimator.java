/*
 * Scales a side-anchored container during a back gesture. applySideProgress pins the view at its
 * left or right edge, widens or narrows it depending on whether the flag matches that side, and
 * shortens it. Each child gets a pivot and scale that keep its proportions.
 * RestoreAnimatorListener calls it with progress 0 to reset everything.
 */
package app.back;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import fun.calrovel.app.R;

import com.google.android.material.animation.AnimationUtils;

public final class SideBackAnimator extends BackProgressAnimator {
    public final float maxShrinkXDistance;
    public final float maxGrowXDistance;
    public final float maxScaleYDistance;

    public SideBackAnimator(final View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxShrinkXDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxGrowXDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void applySideProgress(final float n, final int n2, final boolean b) {
        final float interpolation = this.interpolator.getInterpolation(n);
        // Masking the absolute gravity with 3 keeps the horizontal pull bits. Only Gravity.LEFT
        // yields exactly 3, so b2 is true for a left-anchored view once start and end are resolved
        // against the layout direction.
        final int n3 = 3 & Gravity.getAbsoluteGravity(n2, this.view.getLayoutDirection());
        final boolean b2 = n3 == 3;
        // b3 is true when the flag b agrees with the left-anchored test. In that case the view
        // grows; otherwise it shrinks.
        final boolean b3 = b == b2;
        final int width = this.view.getWidth();
        final int height = this.view.getHeight();
        final float n4 = width;
        if (n4 <= 0.0f || height <= 0.0f) {
            return;
        }
        final float n5 = this.maxShrinkXDistance / n4;
        final float n6 = this.maxGrowXDistance / n4;
        final float n7 = this.maxScaleYDistance / height;
        // Pivots on the anchored edge so the view stays attached to its side while scaling.
        this.view.setPivotX(b2 ? 0.0f : n4);
        float n8;
        // Example: 400 px wide with a 16 px grow limit gives 0.04, so scaleX reaches 1.04 at full
        // progress. A 32 px shrink limit would instead give 1 − 0.08 = 0.92.
        if (b3) {
            n8 = n6;
        } else {
            n8 = -n5;
        }
        final float a = AnimationUtils.lerp(0.0f, n8, interpolation);
        final float n9 = 1.0f + a;
        final float a2 = AnimationUtils.lerp(0.0f, n7, interpolation);
        final float n10 = 1.0f - a2;
        if (!Float.isNaN(n9) && !Float.isNaN(n10)) {
            this.view.setScaleX(n9);
            this.view.setScaleY(n10);
            if (this.view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) this.view;
                for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    final View child = viewGroup.getChildAt(i);
                    float pivotX;
                    if (b2) {
                        pivotX = child.getRight();
                        pivotX = (float) (width - pivotX + child.getWidth());
                    } else {
                        // Child pivots are in the child's own coordinates, so minus left and minus
                        // top land on the parent's left and top edges.
                        pivotX = -child.getLeft();
                    }
                    child.setPivotX(pivotX);
                    child.setPivotY(-child.getTop());
                    float scaleX;
                    if (b3) {
                        // When the container grows, each child shrinks by the same fraction, for
                        // example 1.04 × 0.96 ≈ 1, so the child's width stays nearly unchanged.
                        // When the container shrinks, children keep scale 1 and shrink with it.
                        scaleX = 1.0f - a;
                    } else {
                        scaleX = 1.0f;
                    }
                    float scaleY;
                    if (n10 != 0.0f) {
                        // Multiplying by n9/n10 cancels the container's vertical scale n10, so the
                        // child's net vertical scale equals its net horizontal scale, n9 × scaleX.
                        scaleY = n9 / n10 * scaleX;
                    } else {
                        scaleY = 1.0f;
                    }
                    if (!Float.isNaN(scaleX) && !Float.isNaN(scaleY)) {
                        child.setScaleX(scaleX);
                        child.setScaleY(scaleY);
                    }
                }
            }
        }
    }
}
