/*
 * Continuation frame for PasterAnimView.startPagAnimation. It holds the root layout and the two
 * PAG views across suspensions. On resume, invokeSuspend records the result and re-enters that
 * function with this frame.
 */
package app.map.marker;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import fun.calrovel.app.ui.widget.PasterAnimView;

import org.libpag.PAGView;

public final class PasterAnimResume extends ContinuationImpl {

    public Object input;
    public int state;
    public final PasterAnimView view;
    public ConstraintLayout root;
    public PAGView pagStart;
    public PAGView pagEnd;

    public PasterAnimResume(PasterAnimView pasterAnimView, ContinuationImpl continuation) {
        super(continuation);
        this.view = pasterAnimView;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.input = result;
        // Setting the sign bit marks the frame as resumed, so startPagAnimation continues from the
        // saved state.
        this.state |= Integer.MIN_VALUE;
        return PasterAnimView.startPagAnimation(this.view, this);
    }
}
