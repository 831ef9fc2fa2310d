/*
 * Runs a step after a view is laid out, chosen by mode. Mode 0 measures the preview view and
 * starts an opening animation on a PreviewFragment. Mode 1 decides whether a splash screen may run
 * its exit animation. Any other mode refreshes a tab's badge bounds. target and owner hold the
 * objects for the chosen mode and are cast to match it.
 */
package adapter;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import anim.AnimatorListener;
import anim.CancelHandler;
import fun.calrovel.app.ui.message.PreviewFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;
import com.google.android.material.tabs.TabLayout;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object target;
    public final Object owner;

    /**
     * This constructor fixes mode 2, the tab badge case.
     */
    public LayoutChangeListener(TabLayout.TabView visibilityHandler, View view) {
        this.mode = 2;
        this.owner = visibilityHandler;
        this.target = view;
    }

    public LayoutChangeListener(Object target, int mode, Object owner) {
        this.mode = mode;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                // Removes itself first, so the animation is set up only once.
                view.removeOnLayoutChangeListener(this);
                Rect rect = new Rect();
                Point point = new Point();
                View targetView = (View) this.target;
                // Gets the view's visible rectangle in global coordinates; point receives the
                // view's own offset in that space.
                targetView.getGlobalVisibleRect(rect, point);
                final PreviewFragment previewFragment = (PreviewFragment) this.owner;
                final RectF endRect = previewFragment.endRect;
                final RectF startRect = previewFragment.startRect;
                Rect sourceRect = previewFragment.sourceRect;
                // An unset sourceRect throws instead of animating.
                if (sourceRect == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rect");
                    throw null;
                }
                // Both rectangles are shifted by the view's offset into its local coordinates.
                // sourceRect is changed in place, so offsetting it again would move it twice.
                sourceRect.offset(-point.x, -point.y);
                rect.offset(-point.x, -point.y);
                Rect offsetSourceRect = previewFragment.sourceRect;
                if (offsetSourceRect != null) {
                    startRect.set(offsetSourceRect);
                    endRect.set(rect);
                    // The start scale maps the view onto the source size: a source 100 pixels wide
                    // over a view 400 pixels wide gives startScaleX 0.25.
                    previewFragment.startScaleX = startRect.width() / endRect.width();
                    previewFragment.startScaleY = startRect.height() / endRect.height();
                    // A top-left pivot makes the scaling grow from the same corner the rectangles
                    // are measured from.
                    targetView.setPivotX(0.0f);
                    targetView.setPivotY(0.0f);
                    final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.addUpdateListener(new AnimatorDispatchListener(0, previewFragment));
                    animator.setDuration(400L);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addListener(new AnimatorListener(new CancelHandler(3, targetView), null, new PreviewViewAction(previewFragment, 0, targetView), 10));
                    animator.start();
                    // Kept on the fragment so the running animation can be reached later.
                    previewFragment.animator = animator;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rect");
                throw null;
            case 1:
                SplashScreenViewProvider callFactory = (SplashScreenViewProvider) this.owner;
                SplashScreen.Impl pendingLayout = (SplashScreen.Impl) this.target;
                Intrinsics.checkNotNullParameter(view, "view");
                // Until the view is attached, later layout passes call this again; only once it is
                // attached does the listener remove itself.
                if (view.isAttachedToWindow()) {
                    view.removeOnLayoutChangeListener(this);
                    // If the splash must stay, the provider is stored for a later exit. Otherwise
                    // the exit listener is cleared before posting, so it is handed the provider
                    // only once.
                    if (!((SplashScreen.KeepOnScreenCondition) pendingLayout.getSplashScreenWaitPredicate()).shouldKeepOnScreen()) {
                        SplashScreen.OnExitAnimationListener callbackAdapter = (SplashScreen.OnExitAnimationListener) pendingLayout.animationListener;
                        if (callbackAdapter != null) {
                            pendingLayout.animationListener = null;
                            callFactory.getView().postOnAnimation(new g0.n_2(callFactory, 24, callbackAdapter));
                            return;
                        }
                        return;
                    }
                    pendingLayout.mSplashScreenViewProvider = callFactory;
                    return;
                }
                return;
            default:
                View visibleView = (View) this.target;
                // 0 is View.VISIBLE; hidden views skip the badge update.
                if (visibleView.getVisibility() == 0) {
                    ((TabLayout.TabView) this.owner).tryUpdateBadgeDrawableBounds(visibleView);
                    return;
                }
                return;
        }
    }
}
