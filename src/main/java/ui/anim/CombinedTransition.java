/*
 * A Visibility transition that plays fade, scale and any extra animator factories together for
 * views entering or leaving a scene. onAppear and onDisappear both call createAnimatorSet with the
 * direction. That method asks each factory for an animator, skips nulls, and resolves duration and
 * easing from Material theme attributes when none were set. With the constructor's settings,
 * appear fades in over the first 30% while scaling from 0.8 to 1.0, and disappear only fades out.
 */
package ui.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import fun.calrovel.app.R;

import java.util.ArrayList;

import com.google.android.material.motion.MotionUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.animation.AnimationUtils;
import androidx.transition.Visibility;
import androidx.transition.TransitionValues;

public final class CombinedTransition extends Visibility {
    public final FadeTransition fadeTransition;
    /**
     * Caller-added factories, asked after fade and scale; entries must be AnimationFactory or the
     * cast in createAnimatorSet throws.
     */
    public final ArrayList extraAnimators = new ArrayList();
    public final ScaleTransition scaleTransition;

    public CombinedTransition() {
        FadeTransition transition = new FadeTransition();
        // On appear, alpha changes only during the first 30% of the run. Disappear scaling is off,
        // so ScaleTransition.createDisappear returns null.
        transition.fadeRatio = 0.3f;
        ScaleTransition scaleTransition = new ScaleTransition();
        scaleTransition.disappearEnabled = false;
        this.fadeTransition = transition;
        this.scaleTransition = scaleTransition;
    }

    /**
     * A null factory, or a factory returning null, adds nothing. The flag selects createAppear
     * when it is true.
     */
    public static void addAnimator(ArrayList animators, AnimationFactory animFactory,
            ViewGroup sceneRoot, View targetView, boolean appear) {
        if (animFactory != null) {
            Animator animator;
            if (appear) {
                animator = animFactory.createAppear(targetView);
            } else {
                animator = animFactory.createDisappear(targetView);
            }
            if (animator != null) {
                animators.add(animator);
            }
        }
    }

    public final AnimatorSet createAnimatorSet(ViewGroup viewGroup, View view, boolean isAppearance) {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList animators = new ArrayList();
        addAnimator(animators, this.fadeTransition, viewGroup, view, isAppearance);
        addAnimator(animators, this.scaleTransition, viewGroup, view, isAppearance);
        ArrayList extraList = this.extraAnimators;
        int count = extraList.size();
        for (int i = 0; i < count; i++) {
            Object item = extraList.get(i);
            addAnimator(animators, (AnimationFactory) item, viewGroup, view, isAppearance);
        }
        Context context = viewGroup.getContext();

        // Appear takes the longer medium duration with a decelerating curve, and disappear takes
        // the shorter one with an accelerating curve.
        int durationAttr = isAppearance ? R.attr.motionDurationMedium4 : R.attr.motionDurationShort3;
        int easingAttr = isAppearance ? R.attr.motionEasingEmphasizedDecelerateInterpolator
                : R.attr.motionEasingEmphasizedAccelerateInterpolator;

        int defaultValue = AnimDefaults.DEFAULT_VALUE;
        // Theme values are only used when no duration or interpolator was set explicitly
        if (getDuration() == -1L) {
            // The -1 default comes back when the theme lacks the attribute, leaving the duration
            // unset.
            int attrInt = MotionUtils.resolveThemeDuration(context, durationAttr, -1);
            if (attrInt != -1) {
                setDuration(attrInt);
            }
        }
        LinearInterpolator defaultInterpolator = (LinearInterpolator) AnimationUtils.LINEAR_INTERPOLATOR;
        if (getInterpolator() == null) {
            // Falls back to linear when the theme has no easing.
            setInterpolator(MotionUtils.resolveThemeInterpolator(context, easingAttr, defaultInterpolator));
        }

        // All animators start at once, so the fade ratio, not ordering, staggers the fade against
        // the scale.
        AnimatorSetCompat.playTogether(animatorSet, animators);
        return animatorSet;
    }

    @Override
    public final Animator onAppear(ViewGroup sceneRoot, View targetView, TransitionValues startValues, TransitionValues endValues) {
        return createAnimatorSet(sceneRoot, targetView, true);
    }

    @Override
    public final Animator onDisappear(ViewGroup sceneRoot, View targetView,
            TransitionValues startValues, TransitionValues endValues) {
        return createAnimatorSet(sceneRoot, targetView, false);
    }
}
