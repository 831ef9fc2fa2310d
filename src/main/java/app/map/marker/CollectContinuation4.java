/*
 * Suspend frame for ContinuationSwitch.emit that keeps a FlowCollector and an int index across a
 * suspension as well as the result and label; resuming re-enters emit with this frame.
 */
package app.map.marker;

import app.flow2.ContinuationSwitch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation4 extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector mapInfo;
    public int index;
    public final ContinuationSwitch stateMachine;

    public CollectContinuation4(ContinuationSwitch stateMachine, Continuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks the frame as resumed, following the Kotlin coroutine
        // convention, so emit picks up its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.emit((Object) null, this);
    }
}
