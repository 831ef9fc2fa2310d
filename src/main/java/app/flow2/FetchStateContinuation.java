/*
 * Holds the state of a suspended ContinuationSwitch.emit: on resumption invokeSuspend stores the
 * result, marks the label with its sign bit and calls emit again with a null value and this
 * object.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContinuationSwitch this$0;

    public FetchStateContinuation(ContinuationSwitch continuationSwitch, Continuation continuation) {
        super(continuation);
        this.this$0 = continuationSwitch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
