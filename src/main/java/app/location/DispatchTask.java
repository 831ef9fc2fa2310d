/*
 * Runs one of several unrelated UI or concurrency actions, picked by the variant number given at
 * construction, with target cast to the type that variant expects. Variants 1 and 2 enlarge a
 * view's touch area through the binding's root. Variant 6 runs a wrapped Runnable at raised thread
 * priority and 13 hides a CoordinatorLayout. Variant 17 starts a drawable animation and 23 cancels
 * a future.
 */
package app.location;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.TouchDelegate;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.common.util.concurrent.ListenableFuture;

import app.dialog.DrawableAnimListener;

import app.friend.binding.LoginBinding;
import app.friend.binding.OtherLoginBinding;

public final class DispatchTask implements Runnable {
    public final int variant;
    /**
     * Untyped so one class can carry any variant's object; a mismatch between variant and target
     * type surfaces as ClassCastException in run.
     */
    public final Object target;

    public DispatchTask(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 1:
                LoginBinding touchAreaBinding = (LoginBinding) this.target;
                Rect rect = new Rect();
                // getHitRect fills rect with the view's bounds in its parent's coordinates.
                touchAreaBinding.touchTarget.getHitRect(rect);
                // Grow the touch area by 12 on every side.
                int inset = -util.Density.dpToPx(12);
                // Rect.inset with a negative amount moves every edge outward: with inset -36, a
                // 100x40 rect becomes 172x112.
                rect.inset(inset, inset);
                // A view holds one touch delegate, so this replaces any delegate root already had.
                touchAreaBinding.root.setTouchDelegate(new TouchDelegate(rect, touchAreaBinding.touchTarget));
                return;
            case 2:
                OtherLoginBinding buttonAreaBinding = (OtherLoginBinding) this.target;
                Rect rect2 = new Rect();
                buttonAreaBinding.button.getHitRect(rect2);
                // Same enlargement as variant 1, applied to the button of the other login binding.
                int inset2 = -util.Density.dpToPx(12);
                rect2.inset(inset2, inset2);
                buttonAreaBinding.root.setTouchDelegate(new TouchDelegate(rect2, buttonAreaBinding.button));
                return;
            case 6:
                Runnable task = (Runnable) this.target;
                // A negative value raises the calling thread's priority, and nothing here restores
                // it after task returns.
                android.os.Process.setThreadPriority(-3);
                task.run();
                return;
            case 13:
                ((CoordinatorLayout) this.target).setVisibility(8);
                return;
            case 17:
                // The animator sweeps from 100 to 1620 over 500 ms, handing each frame to
                // DrawableAnimListener with the drawable and mode 1.
                ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{100.0f, 1620.0f});
                ofFloat.setDuration(500);
                ofFloat.addUpdateListener(new DrawableAnimListener((GradientDrawable) this.target, 1));
                ofFloat.start();
                return;
            case 23:
                ((ListenableFuture) this.target).cancel(true);
                return;
        }
    }
}
