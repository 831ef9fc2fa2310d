/*
 * Continuation frame for RetryingLoadFlow.loadWithRetry. Its fields hold that suspend function's
 * locals across suspensions. On resume, invokeSuspend stores the result and re-enters
 * loadWithRetry with this frame.
 */
package app.map.marker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.net2.DataSources;

import fun.calrovel.app.ui.widget.PasterAnimView;

public final class PasterAnimLoad extends ContinuationImpl {

    public Object result;
    public int state;
    public final RetryingLoadFlow owner;
    public DataSources payload;
    public int pageIndex;
    public int count;
    public long startTime;
    public long endTime;
    public PasterAnimView view;

    public PasterAnimLoad(RetryingLoadFlow retryingLoadFlow, ContinuationImpl continuation) {
        super(continuation);
        this.owner = retryingLoadFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on state is the usual Kotlin marker telling the re-entered function that
        // this frame is being resumed.
        this.state |= Integer.MIN_VALUE;
        return owner.loadWithRetry(this);
    }
}
