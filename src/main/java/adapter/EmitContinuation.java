/*
 * Stores the resume value, flags label's sign bit, and calls owner.emit again with itself. The
 * collector, ref and index fields are public slots for emit to keep its collector, shared
 * reference and position in, so they are still there when emit is re-entered.
 */
package adapter;

import app.flow2.ContinuationSwitch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public Ref.ObjectRef ref;
    public int index;
    public final ContinuationSwitch owner;

    public EmitContinuation(ContinuationSwitch object, Continuation continuation) {
        super(continuation);
        this.owner = object;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Only the sign bit is added; the existing low bits of label are preserved.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
