package app.location;

import androidx.navigation.fragment.FragmentKt;
import fun.calrovel.app.ui.point.NavAppFragment;
import fun.calrovel.app.ui.point.PointDetailFragment;

/**
 * Kinds 18 and 19 of PointScreenTask (the merged DispatchTask's kinds for the place detail and
 * navigation-app sheets), moved to a class of their own so those sheets do not reach
 * StayPointsFragment: NavAppFragment dismisses itself (18), PointDetailFragment navigates up (19).
 * Kinds keep their numbers.
 */
public final class PointDetailScreenTask implements Runnable {
    public final int variant;
    public final Object target;

    public PointDetailScreenTask(int variant, Object obj) {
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
        }
    }
}
