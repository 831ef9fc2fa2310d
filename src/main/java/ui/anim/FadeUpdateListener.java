/*
 * Maps a ValueAnimator fraction onto a view's alpha, changing it only up to endFraction and
 * holding toAlpha afterwards.
 */
package ui.anim;

import android.animation.ValueAnimator;
import android.view.View;

import strings.Strings;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Point in the 0 to 1 run after which alpha stays at toAlpha; a value of 1 makes the change
     * span the whole run.
     */
    public final float endFraction;
    public final float fromAlpha;
    public final float toAlpha;
    public final View view;

    public FadeUpdateListener(View view, float fromAlpha, float toAlpha, float endFraction) {
        this.view = view;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.endFraction = endFraction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value;

        float alpha = this.fromAlpha;
        float animatedFraction = (Float) animator.getAnimatedValue();
        int defaultValue = AnimDefaults.DEFAULT_VALUE;

        View view = this.view;

        // A negative fraction pins fromAlpha.
        if (animatedFraction < 0.0f) {
            view.setAlpha(alpha);
        } else {
            float endFraction = this.endFraction;
            if (animatedFraction > endFraction) {
                value = this.toAlpha;
            } else {
                // The fraction is rescaled to the fade window: with endFraction 0.3, a fraction of
                // 0.15 passes 0.5 to Strings.lerp.
                value = Strings.lerp(this.toAlpha, alpha, (animatedFraction - 0.0f) / (endFraction - 0.0f), alpha);
            }
            view.setAlpha(value);
        }
    }
}
