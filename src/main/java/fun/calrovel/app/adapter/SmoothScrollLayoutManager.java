/*
 * LinearLayoutManager whose smooth scrolls are run by a new ScaledLayoutManager scroller on each
 * call. The scroller's distanceScale is set to the screen density, and it is aimed at the
 * requested adapter position.
 */
package fun.calrovel.app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScaledLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class SmoothScrollLayoutManager extends LinearLayoutManager {

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ScaledLayoutManager scaledLayoutManager = new ScaledLayoutManager(context);
        // For example, distanceScale is 3.0 on a density-3.0 screen and 1.0 on a baseline-density
        // screen.
        scaledLayoutManager.distanceScale = context.getResources().getDisplayMetrics().density;
        scaledLayoutManager.setTargetPosition(i);
        startSmoothScroll(scaledLayoutManager);
    }

    /**
     * Orientation and the reverse flag pass straight to LinearLayoutManager; no Context is
     * supplied.
     */
    public SmoothScrollLayoutManager(int i, boolean z) {
        super(null, i, z);
    }
}
