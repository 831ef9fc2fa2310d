// Stand-in for the number-auth SDK's request-queue enum ThreadStrategy (com.nirvana.tools.requestqueue, not served by any registry).
package com.nirvana.tools.requestqueue.strategy;

/** Where a request runs: THREAD, on a worker thread. */
public enum ThreadStrategy {
    THREAD
}
