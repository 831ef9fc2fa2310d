// Stand-in for the number-auth SDK's request-queue class RequestResult (com.nirvana.tools.requestqueue, not served by any registry).
package com.nirvana.tools.requestqueue;

/** Result of a queued request; holds whether the request timed out. */
public class RequestResult {
    private final boolean requestTimeout;

    public RequestResult(boolean isRequestTimeout) {
        this.requestTimeout = isRequestTimeout;
    }

    /** The timeout flag given to the constructor. */
    public boolean isResultTimeout() {
        return requestTimeout;
    }
}
