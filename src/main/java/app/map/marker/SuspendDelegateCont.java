/*
 * Continuation object kept by ResumableTask.animatePasters across suspensions. result carries the
 * resumed value, label the step to continue from, and the high bit of label tells animatePasters
 * that this instance is resuming rather than newly created.
 */
package app.map.marker;

import app.flow.ResumableTask;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendDelegateCont extends ContinuationImpl {

    public int spilledInt;
    public Object result;
    public int label;
    public final ResumableTask delegate;

    public SuspendDelegateCont(ResumableTask task, Continuation continuation) {
        super(continuation);
        this.delegate = task;
    }

    // Stores the result, flags the resume and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.delegate.animatePasters(this);
    }
}
