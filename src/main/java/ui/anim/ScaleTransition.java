/*
 * Builds scale animators relative to the view's current scale. Appear grows from 80% to 100%, and
 * disappear, only when disappearEnabled is set, grows from 100% to 110%.
 */
package ui.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class ScaleTransition implements AnimationFactory {
    /**
     * False by default, which CombinedTransition also sets explicitly.
     */
    public boolean disappearEnabled;

    /**
     * Both axes are multiplied by the current scale: with scaleX 2, appear animates from 1.6 to
     * 2.0, and the end listener puts 2 back.
     */
    public static ObjectAnimator createScaleAnimator(View view, float startScale, float endScale) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX * startScale, scaleX * endScale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY * startScale, scaleY * endScale));
        scaleAnimator.addListener(new ScaleEndListener(view, scaleX, scaleY));
        return scaleAnimator;
    }

    @Override
    public final Animator createDisappear(View view) {
        // Disappear scaling is opt-in, and returning null lets callers skip it.
        if (!this.disappearEnabled) {
            return null;
        }
        return createScaleAnimator(view, 1.0f, 1.1f);
    }

    @Override
    public final Animator createAppear(View view) {
        return createScaleAnimator(view, 0.8f, 1.0f);
    }
}
