/*
 * Records where ContinuationSwitch.emit stopped so it can pick up again: result takes the resumed
 * value, and invokeSuspend re-enters emit with a null value and this continuation.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * These are fields rather than locals, so the collector and the int keep their values across a
     * suspension.
     */
    public FlowCollector L$0;
    public int I$0;
    public final ContinuationSwitch this$0;

    public LoadStateContinuation(ContinuationSwitch continuationSwitch, Continuation continuation) {
        super(continuation);
        this.this$0 = continuationSwitch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that it is being resumed rather than called anew.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
