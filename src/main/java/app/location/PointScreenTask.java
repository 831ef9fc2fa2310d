package app.location;

import androidx.navigation.fragment.FragmentKt;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.point.NavAppFragment;
import fun.calrovel.app.ui.point.PointDetailFragment;
import fun.calrovel.app.ui.point.StayPointsFragment;

/**
 * The kinds of the merged DispatchTask that the point screens post: NavAppFragment dismisses
 * itself (18), PointDetailFragment navigates up (19), StayPointsFragment pops back to the main
 * screen (20). Kinds keep their numbers.
 */
public final class PointScreenTask implements Runnable {
    public final int variant;
    public final Object target;

    public PointScreenTask(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 18:
                ((NavAppFragment) this.target).dismiss();
                return;
            case 19:
                PointDetailFragment pointDetailFragment = (PointDetailFragment) this.target;
                FragmentKt.findNavController(pointDetailFragment).navigateUp();
                return;
            case 20:
                StayPointsFragment stayPointsFragment = (StayPointsFragment) this.target;
                FragmentKt.findNavController(stayPointsFragment).popBackStack(R.id.destMain, false);
                return;
        }
    }
}
