/*
 * Keeps the suspended state of a FlowCollectorAdapter emit call. loader is the adapter whose emit
 * is re-entered with this continuation and a value of 0, while result and flags carry the resumed
 * value and its marker bit.
 */
package app.friend;

import app.coroutine.FlowCollectorAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FriendSettingContinuation extends ContinuationImpl {
    public int flags;
    public final FlowCollectorAdapter loader;
    public Object result;

    public FriendSettingContinuation(FlowCollectorAdapter flowCollectorAdapter, Continuation continuation) {
        super(continuation);
        this.loader = flowCollectorAdapter;
    }

    // Stores the result, marks the call as resumed and re-enters the suspended function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the other bits of flags as
        // they were.
        this.flags |= Integer.MIN_VALUE;
        return this.loader.emit(0, this);
    }
}
