/*
 * Pairs a LottieAnimationView with the LinearLayout that contains it. getRoot hands back that
 * LinearLayout, and the animation is reached directly through animationView.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLinearBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final LinearLayout root;

    public LottieLinearBinding(LinearLayout linearLayout, LottieAnimationView animationView) {
        this.root = linearLayout;
        this.animationView = animationView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
