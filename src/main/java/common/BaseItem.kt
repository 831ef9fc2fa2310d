package common

import errors.ErrorUtils

/**
 * Base of the items a screen hands to app.flow2.ActionTask (its constructor takes one together
 * with the receiver's id). handleError is the shared error handler the task's failures go to:
 * it reports them through ErrorUtils.
 */
open class BaseItem {
    companion object {
        @JvmStatic
        fun handleError(error: Throwable) {
            ErrorUtils.report(error)
        }
    }
}
