package app.friend.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding that pairs a FrameLayout root with one LottieAnimationView. getRoot returns the frame.
 */
public final class LottieFrameBinding implements q6.a_2 {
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
