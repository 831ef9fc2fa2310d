/*
 * Click callback on the stay-points screen. Action 0 navigates up through the fragment's
 * NavController. Any other action reads the point at the fragment's selected index from its list
 * and launches a StayPointTasks coroutine for that point on the fragment.
 */
package app.geo.tasks;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.flow.StayPointTasks;
import app.work.CoroutineLauncher;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.ui.point.StayPointsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StayPointsClickHandler implements Function1 {
    // 0: close the screen, anything else: act on the selected point
    public final int action;
    public final StayPointsFragment fragment;

    public StayPointsClickHandler(final StayPointsFragment fragment, final int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        final int action = this.action;
        final View it = (View)o;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentKt.findNavController(this.fragment).navigateUp();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                final StayPointsFragment fragment = this.fragment;
                final Object pointList = fragment.list;
                if (pointList == null) {
                    // list is a late-initialised property: reading it before it is set throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("list");
                    throw null;
                }
                // The selected index must be a Number within the list's bounds, or get throws
                // IndexOutOfBoundsException; each element must be a TempPointBean.
                final TempPointBean bean = (TempPointBean) ((List) pointList).get(((Number) fragment.selectedIndex.getValue()).intValue());
                final StayPointTasks cache = new StayPointTasks(bean, fragment, null, 21);
                CoroutineLauncher.launch(fragment, null, cache, 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
