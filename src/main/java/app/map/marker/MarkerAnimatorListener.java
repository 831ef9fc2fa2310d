/*
 * Runs one AnimMarkerView step when an Animator event reaches it, with the step picked by kind.
 * The steps rebuild the animations, start the pulse, ripple or combined animator sets, switch the
 * background between online and offline drawables, or reset the avatar scale and background alpha.
 * Every branch rejects a null Animator and returns Unit.
 */
package app.map.marker;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.AnimMarkerView;

public final class MarkerAnimatorListener implements kotlin.jvm.functions.Function1 {
    /**
     * Kinds 1 to 8 each have their own step; kind 0 and every kind without a case call
     * updateAnimations.
     */
    public final int kind;
    public final AnimMarkerView view;

    public MarkerAnimatorListener(AnimMarkerView animMarkerView, int i) {
        this.kind = i;
        this.view = animMarkerView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AnimMarkerView animMarkerView = this.view;
        Animator it = (Animator) obj;
        switch (i) {
            case 0:
                int i2 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                animMarkerView.updateAnimations();
                break;
            case 1:
                int i3 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                animMarkerView.pulseSet.start();
                break;
            case 2:
                int i4 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                View view = animMarkerView.animBg;
                // animBg is assigned after construction; reaching a branch that uses it before
                // then throws UninitializedPropertyAccessException.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animBg");
                    throw null;
                }
                view.setBackgroundResource(R.drawable.bg_gradient_marker_online);
                break;
            case 3:
                int i5 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                View view2 = animMarkerView.animBg;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animBg");
                    throw null;
                }
                // Alpha 0 hides the background while it keeps its layout space and scale.
                view2.setAlpha(0.0f);
                break;
            case 4:
                int i6 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                // The delay is set again before each start, so the ripple begins 200 ms after this
                // call.
                animMarkerView.rippleSet.setStartDelay(200L);
                animMarkerView.rippleSet.start();
                break;
            case 5:
                int i7 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                View view3 = animMarkerView.animBg;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animBg");
                    throw null;
                }
                view3.setBackgroundResource(R.drawable.bg_gradient_marker_offline);
                break;
            case 6:
                int i8 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                // Returns the avatar to its natural size and hides the background, undoing the
                // scale and alpha values set by MarkerAnimatorUpdateListener.
                animMarkerView.avatarContainer.setScaleX(1.0f);
                animMarkerView.avatarContainer.setScaleY(1.0f);
                View view4 = animMarkerView.animBg;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animBg");
                    throw null;
                }
                view4.setAlpha(0.0f);
                break;
            case 7:
                int i9 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                animMarkerView.combinedSet.start();
                break;
            case 8:
                int i10 = AnimMarkerView.initialState;
                Intrinsics.checkNotNullParameter(it, "it");
                // Resets only the avatar scale; the background's drawable and alpha are left as
                // they are.
                animMarkerView.avatarContainer.setScaleX(1.0f);
                animMarkerView.avatarContainer.setScaleY(1.0f);
                break;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                int i11 = AnimMarkerView.initialState;
                animMarkerView.updateAnimations();
                break;
        }
        return unit;
    }
}
