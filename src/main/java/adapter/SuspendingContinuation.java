/*
 * Holds the suspended state of a ResumableTask emit call, so it can pick up again when resumed.
 */
package adapter;

import app.flow.ResumableTask;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ResumableTask delegate;

    public SuspendingContinuation(ResumableTask resumableTask, Continuation completion) {
        super(completion);
        this.delegate = resumableTask;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The sign bit marks a resume, so emit keeps using this frame instead of making a new one.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
