// Stand-in for the number-auth SDK's request-queue interface Callback (com.nirvana.tools.requestqueue, not served by any registry).
package com.nirvana.tools.requestqueue;

/** Receiver of a queued request's result; the callers here only pass it on to Request. */
public interface Callback<T extends RequestResult> {
}
