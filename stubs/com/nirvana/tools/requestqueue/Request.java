// Stand-in for the number-auth SDK's request-queue class Request (com.nirvana.tools.requestqueue, not served by any registry).
package com.nirvana.tools.requestqueue;

import com.nirvana.tools.requestqueue.strategy.CallbackStrategy;
import com.nirvana.tools.requestqueue.strategy.ExecuteStrategy;
import com.nirvana.tools.requestqueue.strategy.ThreadStrategy;

/** A request for the queue: its key and the parameters it was built with. */
public abstract class Request<T extends RequestResult> {
    protected final Callback<T> callback;
    protected final TimeoutManager timeoutManager;
    protected final ThreadStrategy threadStrategy;
    protected final ExecuteStrategy executeStrategy;
    protected final CallbackStrategy callbackStrategy;
    protected final long timeout;
    protected final Class<T> resultClass;

    protected Request(Callback<T> callback, TimeoutManager timeoutManager, ThreadStrategy threadStrategy,
                      ExecuteStrategy executeStrategy, CallbackStrategy callbackStrategy, long timeout,
                      Class<T> resultClass) {
        this.callback = callback;
        this.timeoutManager = timeoutManager;
        this.threadStrategy = threadStrategy;
        this.executeStrategy = executeStrategy;
        this.callbackStrategy = callbackStrategy;
        this.timeout = timeout;
        this.resultClass = resultClass;
    }

    /** Key identifying the request in the queue. */
    public abstract String getKey();
}
