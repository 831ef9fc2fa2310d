package app.location;

import androidx.core.widget.NestedScrollView;
import app.friend.binding.ReportBinding;
import fun.calrovel.app.ui.other.ReportFragment;

/**
 * The kinds of the merged DispatchTask that other screens and widgets post on their views: the
 * report form scrolls to its end (15). Kinds keep their numbers. The scan line's start (27) is
 * ScanLineStartTask.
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
        }
    }
}
