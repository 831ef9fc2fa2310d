/*
 * Resumes a ResumableTask's suspended emit. invokeSuspend stores the delivered result, sets the
 * sign bit of resultState, and calls loader.emit again with itself as the continuation, so emit
 * carries on from where it suspended.
 */
package app.friend;

import app.flow.ResumableTask;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FriendLoadContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final ResumableTask loader;

    public FriendLoadContinuation(ResumableTask resumableTask, Continuation<Object> continuation) {
        super(continuation);
        this.loader = resumableTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.loader.emit(null, this);
    }
}
