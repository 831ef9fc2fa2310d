/*
 * Copies each frame's animated Float from a ValueAnimator onto one AnimMarkerView property, with
 * kind choosing the target. The target is the background's scale on both axes, the background's
 * alpha, or the avatar container's scale on one axis. MarkerAnimatorListener's reset steps put the
 * same avatar scale and background alpha back. A null animated value skips that frame.
 */
package app.map.marker;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.view.View;

import fun.calrovel.app.ui.widget.AnimMarkerView;

public final class MarkerAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 scales animBg on both axes, 1 sets its alpha, 2 and 4 set the avatar's scaleX, and 3 and
     * every other kind set its scaleY.
     */
    public final int kind;
    public final AnimMarkerView view;

    public MarkerAnimatorUpdateListener(AnimMarkerView animMarkerView, int i) {
        this.kind = i;
        this.view = animMarkerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        int i = this.kind;
        AnimMarkerView animMarkerView = this.view;
        switch (i) {
            case 0:
                int i2 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                // The animator must produce Float values, as ValueAnimator.ofFloat does; any other
                // type fails this cast with ClassCastException.
                Float f = (Float) it.getAnimatedValue();
                if (f != null) {
                    float floatValue = f.floatValue();
                    View view = animMarkerView.animBg;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("animBg");
                        throw null;
                    }
                    // The same value on both axes keeps the background's proportions; a value of
                    // 1.5 makes it one and a half times its size on each axis.
                    view.setScaleX(floatValue);
                    View view2 = animMarkerView.animBg;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("animBg");
                        throw null;
                    }
                    view2.setScaleY(floatValue);
                    return;
                }
                return;
            case 1:
                int i3 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                Float f2 = (Float) it.getAnimatedValue();
                if (f2 != null) {
                    float floatValue2 = f2.floatValue();
                    View view3 = animMarkerView.animBg;
                    if (view3 != null) {
                        // Alpha takes the value directly, so the animator's range needs to lie
                        // within 0 to 1; a value of 0.5 gives a half-transparent background.
                        view3.setAlpha(floatValue2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("animBg");
                        throw null;
                    }
                }
                return;
            case 2:
                int i4 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                Float f3 = (Float) it.getAnimatedValue();
                if (f3 != null) {
                    float floatValue3 = f3.floatValue();
                    // Only the X axis is set here; Y comes from a separate listener of kind 3 or
                    // the default, each on its own animator.
                    animMarkerView.avatarContainer.setScaleX(floatValue3);
                    return;
                }
                return;
            case 3:
                int i5 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                Float f4 = (Float) it.getAnimatedValue();
                if (f4 != null) {
                    float floatValue4 = f4.floatValue();
                    animMarkerView.avatarContainer.setScaleY(floatValue4);
                    return;
                }
                return;
            case 4:
                int i6 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                Float f5 = (Float) it.getAnimatedValue();
                if (f5 != null) {
                    float floatValue5 = f5.floatValue();
                    animMarkerView.avatarContainer.setScaleX(floatValue5);
                    return;
                }
                return;
            default:
                int i7 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                Float f6 = (Float) it.getAnimatedValue();
                if (f6 != null) {
                    float floatValue6 = f6.floatValue();
                    animMarkerView.avatarContainer.setScaleY(floatValue6);
                    return;
                }
                return;
        }
    }
}
