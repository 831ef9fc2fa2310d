package app.location;

import androidx.navigation.fragment.FragmentKt;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.point.StayPointsFragment;

/**
 * The kinds of the merged DispatchTask that the point screens post: StayPointsFragment pops back
 * to the main screen (20). Kinds 18 and 19 (NavAppFragment, PointDetailFragment) moved to
 * PointDetailScreenTask. Kinds keep their numbers.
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
            case 20:
                StayPointsFragment stayPointsFragment = (StayPointsFragment) this.target;
                FragmentKt.findNavController(stayPointsFragment).popBackStack(R.id.destMain, false);
                return;
        }
    }
}
