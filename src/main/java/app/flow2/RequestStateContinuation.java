/*
 * Resume point for ResumableTask.emit: invokeSuspend records the result, sets the label's sign bit
 * so that emit sees a resumption, and calls emit again with a null value and this continuation.
 */
package app.flow2;

import app.flow.ResumableTask;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResumableTask this$0;

    public RequestStateContinuation(ResumableTask resumableTask, Continuation continuation) {
        super(continuation);
        this.this$0 = resumableTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
