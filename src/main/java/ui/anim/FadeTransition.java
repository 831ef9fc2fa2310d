/*
 * Builds alpha animators driven by a ValueAnimator running from 0 to 1, with FadeUpdateListener
 * mapping the fraction to alpha and FadeEndListener setting the final alpha.
 */
package ui.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public final class FadeTransition implements AnimationFactory {
    /**
     * Fraction of the appear run over which alpha changes. The rest of the run holds the final
     * alpha.
     */
    public float fadeRatio;

    @Override
    public final Animator createDisappear(View view) {
        float startAlpha = view.getAlpha();
        // A fully transparent view is treated as alpha 1, so it fades from full opacity, and the
        // end listener then restores this value, not 0.
        if (startAlpha == 0.0f) {
            startAlpha = 1.0f;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new FadeUpdateListener(view, startAlpha, 0.0f, 1.0f));
        animator.addListener(new FadeEndListener(view, startAlpha));
        return animator;
    }

    @Override
    public final Animator createAppear(View view) {
        float startAlpha = view.getAlpha();
        if (startAlpha == 0.0f) {
            startAlpha = 1.0f;
        }
        float fadeRatio = this.fadeRatio;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Example: a fadeRatio of 0.3 reaches full alpha at 30% of the run.
        animator.addUpdateListener(new FadeUpdateListener(view, 0.0f, startAlpha, fadeRatio));
        animator.addListener(new FadeEndListener(view, startAlpha));
        return animator;
    }
}
