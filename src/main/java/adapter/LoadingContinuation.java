/*
 * Holds the suspended state of a ContinuationSwitch emit call, so the call can be resumed later
 * where it stopped.
 */
package adapter;

import app.flow2.ContinuationSwitch;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContinuationSwitch delegate;

    public LoadingContinuation(ContinuationSwitch continuationSwitch, Continuation completion) {
        super(completion);
        this.delegate = continuationSwitch;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Setting the sign bit tells emit that this continuation is being resumed, so it reuses
        // this frame and does not start a new one.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
