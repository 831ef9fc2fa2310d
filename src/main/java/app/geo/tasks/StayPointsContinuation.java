/*
 * Continuation for a suspend function in StayPointsFragment. On resume it saves the result, sets
 * the sign bit of label, and calls StayPointsFragment.resumeWork again with itself, so the
 * function continues from its stored state.
 */
package app.geo.tasks;

import fun.calrovel.app.ui.point.StayPointsFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StayPointsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StayPointsFragment fragment;
    
    public StayPointsContinuation(final StayPointsFragment fragment, final ContinuationImpl continuation) {
        super(continuation);
        this.fragment = fragment;
    }
    
    // Stores the resumed result, flags the continuation as resumed and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE marks a resume and leaves the low bits, which hold the
        // state number, untouched.
        this.label |= Integer.MIN_VALUE;
        return StayPointsFragment.resumeWork(this.fragment, this);
    }
}
