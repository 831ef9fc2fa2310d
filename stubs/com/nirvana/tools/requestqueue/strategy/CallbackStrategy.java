// Stand-in for the number-auth SDK's request-queue enum CallbackStrategy (com.nirvana.tools.requestqueue, not served by any registry).
package com.nirvana.tools.requestqueue.strategy;

/** How callbacks for one key are kept: COVER, a newer callback replaces the older one. */
public enum CallbackStrategy {
    COVER
}
