/*
 * Records the value it is resumed with, sets the sign bit of label, and re-enters owner.emit with
 * itself as the continuation, so emit gets this object's stored result and label back.
 */
package adapter;

import app.flow2.ContinuationSwitch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContinuationSwitch owner;

    public CollectContinuation(ContinuationSwitch object, Continuation continuation) {
        super(continuation);
        this.owner = object;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR with MIN_VALUE sets only the sign bit; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
