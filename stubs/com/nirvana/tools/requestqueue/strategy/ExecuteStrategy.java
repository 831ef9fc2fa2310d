// Stand-in for the number-auth SDK's request-queue enum ExecuteStrategy (com.nirvana.tools.requestqueue, not served by any registry).
package com.nirvana.tools.requestqueue.strategy;

/** What a request with a key already in flight does: USE_PREV, reuse the earlier request. */
public enum ExecuteStrategy {
    USE_PREV
}
