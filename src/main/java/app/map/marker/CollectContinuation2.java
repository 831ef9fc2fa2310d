/*
 * Suspend frame for ContinuationSwitch.emit holding the resume result and label; on resume it
 * records the value and calls emit again with itself as the continuation.
 */
package app.map.marker;

import app.flow2.ContinuationSwitch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContinuationSwitch stateMachine;

    public CollectContinuation2(ContinuationSwitch stateMachine, Continuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags this frame as resumed, so the re-entered state machine
        // continues from its saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.emit((Object) null, this);
    }
}
