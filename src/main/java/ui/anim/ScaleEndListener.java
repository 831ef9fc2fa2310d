/*
 * Restores a view's captured scale when its animation ends, so a scale-up on disappear does not
 * stay on the view and each run starts from the same scale.
 */
package ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ScaleEndListener extends AnimatorListenerAdapter {
    public final float startScaleX;
    public final float startScaleY;
    public final View view;

    public ScaleEndListener(View view, float startScaleX, float startScaleY) {
        this.view = view;
        this.startScaleX = startScaleX;
        this.startScaleY = startScaleY;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.setScaleX(this.startScaleX);
        this.view.setScaleY(this.startScaleY);
    }
}
