package app.publish.actions;

import android.animation.ValueAnimator;

import app.friend.binding.CameraBinding;

/**
 * The capture screen's zoom labels while switching between 1x and 2x: the animated value is the
 * 1x label's scale (labelTwo, 1.0 when chosen, 0.8 otherwise) and the 2x label (labelThree) takes
 * the complementary scale. kind 0 animates towards 1x, kind 1 towards 2x.
 */
public final class ZoomLabelAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CameraBinding binding;
    public final int kind;

    public ZoomLabelAnimatorListener(CameraBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        this.binding.labelTwo.setScaleX(scale);
        this.binding.labelTwo.setScaleY(scale);
        this.binding.labelThree.setScaleX(1.8F - scale);
        this.binding.labelThree.setScaleY(1.8F - scale);
    }
}
