package app.location;

import android.animation.ValueAnimator;
import fun.calrovel.app.ui.widget.ScanView;

/**
 * ScreenViewTask's kind 27, moved to a class of its own: the scan view posts the start of its
 * scan line's animator.
 */
public final class ScanLineStartTask implements Runnable {
    public final Object target;

    public ScanLineStartTask(Object obj) {
        this.target = obj;
    }

    @Override
    public final void run() {
                ScanView.startOrResumeAnimator((ValueAnimator) this.target);
                return;
    }
}
