/*
 * Continuation object kept by ResumableTask.refreshMarkers across a suspension. result carries the
 * resumed value, label the step to resume at, and the high bit of label marks an instance being
 * resumed rather than freshly built.
 */
package app.map.marker;

import app.flow.ResumableTask;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallCont extends ContinuationImpl {

    public Object result;
    public int label;
    public final ResumableTask delegate;

    public SuspendCallCont(ResumableTask task, Continuation continuation) {
        super(continuation);
        this.delegate = task;
    }

    // Stores the result, flags the resume and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.delegate.refreshMarkers(null, this);
    }
}
