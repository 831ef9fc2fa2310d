/*
 * Shared base for back-gesture progress animators: holds the target view, a path interpolator that
 * shapes raw progress, and three motion durations taken from the theme.
 */
package app.back;

import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.activity.BackEventCompat;

import fun.calrovel.app.R;

import com.google.android.material.motion.MotionUtils;

public abstract class BackProgressAnimator {
    public final View view;
    public BackEventCompat listener;
    public final int mediumDuration;
    public final int shortDuration3;
    public final int shortDuration2;
    public final PathInterpolator interpolator;

    public BackProgressAnimator(final View view) {
        // The control points (0.1, 0.1) and (0, 1) make the curve rise steeply and then flatten,
        // so most of the visible change happens early in the gesture.
        this.interpolator = new PathInterpolator(0.1f, 0.1f, 0.0f, 1.0f);
        this.view = view;
        final Context context = view.getContext();
        // Each duration comes from its theme attribute and falls back to the given milliseconds
        // (300, 150, 100) when the theme does not resolve it.
        this.mediumDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationMedium2, 300);
        this.shortDuration3 = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort3, 150);
        this.shortDuration2 = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort2, 100);
    }
}
