/*
 * Fades three labels of an AnimMarkerView (status, battery, time or speed) together, driven by a
 * ValueAnimator's float progress. The direction is fixed when the listener is built. On each
 * update it turns the progress into one alpha value and applies that value to all three views.
 */
package app.map.marker;

import android.animation.ValueAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import fun.calrovel.app.ui.widget.AnimMarkerView;

import androidx.core.math.MathUtils;

public final class AnimMarkerFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final boolean $isFadingIn;
    public final AnimMarkerView this$0;

    public AnimMarkerFadeListener(boolean z, AnimMarkerView animMarkerView) {
        this.$isFadingIn = z;
        this.this$0 = animMarkerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float f;
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Any animated value that is not a Float makes this update do nothing.
        if (animatedValue instanceof Float) {
            f = (Float) animatedValue;
        } else {
            f = null;
        }
        if (f != null) {
            float floatValue = f.floatValue();
            float m;
            if (this.$isFadingIn) {
                // Fading in stays fully transparent until progress 0.6, then rises over the last
                // 0.4. For example, 0.8 gives (0.8 - 0.6) * 2.5 = 0.5, and 1.0 gives 1.
                m = MathUtils.clamp((floatValue - 0.6f) * 2.5f, 0.0f, 1.0f);
            } else {
                // Fading out drops over the first 0.4 of progress. For example, 0.2 gives 1 - 0.5
                // = 0.5, and anything from 0.4 up clamps to 0.
                m = MathUtils.clamp(1.0f - (floatValue * 2.5f), 0.0f, 1.0f);
            }
            // Each label must already be assigned. An unset one throws
            // UninitializedPropertyAccessException naming it, after any earlier labels in this
            // chain have already taken the new alpha.
            View view = this.this$0.tvStatus;
            if (view != null) {
                view.setAlpha(m);
                View view2 = this.this$0.tvBattery;
                if (view2 != null) {
                    view2.setAlpha(m);
                    View view3 = this.this$0.tvTimeOrSpeed;
                    if (view3 != null) {
                        view3.setAlpha(m);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTimeOrSpeed");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBattery");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
                throw null;
            }
        }
    }
}
