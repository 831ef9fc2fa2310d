/*
 * Holds the state of a suspended StayPointsFragment.captureMapSnapshot call, keeping the bitmap,
 * canvas and frame across suspension. On resume it stores the value, sets the top bit of state
 * rather than label, and re-enters captureMapSnapshot with this frame.
 */
package app.geo.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import fun.calrovel.app.ui.point.StayPointsFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StayPointsContinuation2 extends ContinuationImpl {
    public Bitmap bitmap;
    public Canvas canvas;
    public FrameLayout frame;
    public final StayPointsFragment fragment;
    public int label;
    public Object result;
    public int state;

    public StayPointsContinuation2(StayPointsFragment stayPointsFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = stayPointsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return StayPointsFragment.captureMapSnapshot(this.fragment, this);
    }
}
