package app.location;

import android.animation.ValueAnimator;
import androidx.core.widget.NestedScrollView;
import app.friend.binding.ReportBinding;
import fun.calrovel.app.ui.other.ReportFragment;
import fun.calrovel.app.ui.widget.ScanView;

/**
 * The kinds of the merged DispatchTask that other screens and widgets post on their views: the
 * report form scrolls to its end (15), the scan line and the
 * skeleton shimmer start (27, 28). Kinds keep their numbers.
 */
public final class ScreenViewTask implements Runnable {
    public final int variant;
    public final Object target;

    public ScreenViewTask(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 15:
                ReportBinding reportBinding = (ReportBinding) ((ReportFragment) this.target).binding;
                if (reportBinding != null) {
                    // Scroll to the bottom of the last child.
                    NestedScrollView nestedScrollView = reportBinding.scrollView;
                    int scrollX = 0 - nestedScrollView.getScrollX();
                    // Needs at least one child. Both values are deltas from the current scroll,
                    // and x moves back to 0.
                    int scrollY = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom() - nestedScrollView.getScrollY();
                    nestedScrollView.smoothScrollBy(scrollX, scrollY, 400);
                    return;
                }
                return;
            case 27:
                ScanView.startAnimator((ValueAnimator) this.target);
                return;
        }
    }
}
