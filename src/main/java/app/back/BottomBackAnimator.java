/*
 * Shrinks a bottom-anchored container as a back gesture progresses and provides an animation that
 * returns it to full size. updateProgress scales the view toward its bottom edge by fixed pixel
 * distances and counter-scales each child vertically so content keeps its proportions.
 * createRestoreAnimator returns a set that eases every scale back to 1.
 */
package app.back;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import fun.calrovel.app.R;

public final class BottomBackAnimator extends BackProgressAnimator {
    /**
     * Maximum pixel amounts by which width and height shrink at full progress, read from dimension
     * resources.
     */
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomBackAnimator(final View view) {
        super(view);
        final Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet createRestoreAnimator() {
        final AnimatorSet set = new AnimatorSet();
        final Property property = View.SCALE_X;
        final float floatValue = 1.0f;
        final float floatValue2 = 1.0f;
        float scaleX = floatValue;
        float scaleY = floatValue2;
        // Only end values are given, so each animator starts from whatever scale the last progress
        // update left.
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.view, (Property<View, Float>) property, new float[]{scaleX}), ObjectAnimator.ofFloat(this.view, (Property<View, Float>) View.SCALE_Y, new float[]{scaleY})});
        if (this.view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) this.view;
            int i = 0;
            while (i < viewGroup.getChildCount()) {
                // Children are restored on Y only, because updateProgress changes only their Y
                // scale.
                set.playTogether(new Animator[]{ObjectAnimator.ofFloat(viewGroup.getChildAt(i), (Property<View, Float>) View.SCALE_Y, new float[]{scaleY})});
                ++i;
            }
        }
        set.setInterpolator(new FastOutSlowInInterpolator());
        return set;
    }

    public final void updateProgress(final float n) {
        final float interpolation = this.interpolator.getInterpolation(n);
        final float width = view.getWidth();
        final float height = view.getHeight();
        // Unmeasured views are skipped, since width and height are used as divisors below.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Converts pixel distances into scale fractions. Example: 480 px wide with a 24 px maximum
        // gives 0.05, so at full interpolated progress scaleX becomes 0.95.
        final float maxScaleXDistance = this.maxScaleXDistance / width;
        final float maxScaleYDistance = this.maxScaleYDistance / height;
        final float a = com.google.android.material.animation.AnimationUtils.lerp(0.0f, maxScaleXDistance, interpolation);
        final float a2 = com.google.android.material.animation.AnimationUtils.lerp(0.0f, maxScaleYDistance, interpolation);
        final float n2 = 1.0f - a;
        final float n3 = 1.0f - a2;
        // Leaves the view untouched if either scale came out NaN.
        if (Float.isNaN(n2) || Float.isNaN(n3)) {
            return;
        }
        this.view.setScaleX(n2);
        // A pivot at the bottom edge keeps the view's bottom fixed while its height shrinks.
        this.view.setPivotY(height);
        this.view.setScaleY(n3);
        if (this.view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) this.view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                final View child = viewGroup.getChildAt(i);
                // A pivot at minus the child's top lies on the parent's top edge. Scaling by n2/n3
                // makes the child's net vertical scale equal to the container's horizontal one.
                // Example: n2 0.95 and n3 0.9 give 1.0556, and 0.9 × 1.0556 ≈ 0.95.
                child.setPivotY(-child.getTop());
                child.setScaleY((n3 != 0.0f) ? (n2 / n3) : 1.0f);
            }
        }
    }
}
