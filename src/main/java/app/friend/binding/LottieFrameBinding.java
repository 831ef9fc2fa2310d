/*
 * Holds a LottieAnimationView inside a FrameLayout root. The constructor stores both as given,
 * getRoot returns the FrameLayout, and callers reach the animation through animationView.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieFrameBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final FrameLayout root;

    public LottieFrameBinding(FrameLayout frameLayout, LottieAnimationView animationView) {
        this.root = frameLayout;
        this.animationView = animationView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
