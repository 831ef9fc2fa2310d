package app.geo.tasks;

import android.view.GestureDetector;
import android.view.MotionEvent;

import fun.calrovel.app.ui.point.StayPointsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

/**
 * Kind 0 of the merged GestureListener, moved to a class of its own: the stay-points sheet's swipe
 * between its points (a horizontal fling selects the previous or next point, wrapping at both
 * ends). The other callbacks are SimpleOnGestureListener's. Constructor as GestureListener's, so
 * the caller only changes the class name.
 */
public final class StayPointsSwipeListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    public StayPointsSwipeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true on down lets the detector's caller claim the gesture, so the
        // later fling still arrives.
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        int size;
        StayPointsFragment stayPointsFragment = (StayPointsFragment) this.target;
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        // Without a start event no swipe distance exists, so the fling is not handled.
        if (motionEvent == null) {
            return false;
        }
        float x = motionEvent2.getX() - motionEvent.getX();
        float y = motionEvent2.getY() - motionEvent.getY();
        // Swipes that are mostly vertical are consumed but change nothing.
        if (Math.abs(x) <= Math.abs(y)) {
            return true;
        }
        // extend the swipe distance by the fling velocity so fast short swipes still switch points
        float f3 = x + (f >= 0.0f ? (f * f) / 5000 : (-(f * f)) / 5000);
        // Same boost on the vertical axis, sign kept: a velocity of -1000 px/s adds
        // -1000²/5000 = -200 px.
        float f4 = y + (f2 >= 0.0f ? (f2 * f2) / 5000 : (-(f2 * f2)) / 5000);
        if (Math.abs(f3) <= Math.abs(f4)) {
            return true;
        }
        // The boosted swipe must exceed a third of the screen width, e.g. more than 360 px
        // on a 1080 px wide display.
        if (Math.abs(f3) <= stayPointsFragment.getResources().getDisplayMetrics().widthPixels / 3) {
            return true;
        }
        MutableStateFlow selectedIndex = stayPointsFragment.selectedIndex;
        // Rightward swipes select the previous point and leftward ones the next, wrapping
        // at both ends.
        if (f3 > 0.0f) {
            int intValue = ((Number) selectedIndex.getValue()).intValue();
            Object points = stayPointsFragment.list;
            if (points == null) {
                Intrinsics.throwUninitializedPropertyAccessException("list");
                throw null;
            }
            // Adding size - 1 before the modulo steps back without going negative: size 5
            // and index 0 give 4.
            size = ((List) points).size() + intValue - 1;
        } else {
            // Stepping forward wraps through the modulo: size 5 and index 4 give 5 % 5 =
            // 0.
            size = ((Number) selectedIndex.getValue()).intValue() + 1;
        }
        Object items = stayPointsFragment.list;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        Integer valueOf = Integer.valueOf(size % ((List) items).size());
        selectedIndex.getClass();
        selectedIndex.setValue(valueOf);
        stayPointsFragment.updateSelectedPoint();
        return true;
    }
}
