/*
 * After an animation ends, sets the view's alpha to a stored value. FadeTransition uses it to
 * leave the view at its starting alpha after a fade out or in.
 */
package ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeEndListener extends AnimatorListenerAdapter {
    public final View view;
    public final float alpha;

    public FadeEndListener(View view, float alpha) {
        super();
        this.view = view;
        this.alpha = alpha;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.setAlpha(this.alpha);
    }
}
