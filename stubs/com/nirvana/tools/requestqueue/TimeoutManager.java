// Stand-in for the number-auth SDK's request-queue class TimeoutManager (com.nirvana.tools.requestqueue, not served by any registry).
package com.nirvana.tools.requestqueue;

/** Handed to each request; the callers here use it only as a parameter. */
public class TimeoutManager {
}
