package errors

import utils.CommonUtils

object ErrorUtils {
    /** The text to show for a failed request (the server's message when it sent one). */
    @JvmStatic
    fun messageOf(error: Throwable): String = CommonUtils.getErrorMessage(error)

    /** Logs a failure nobody is shown. */
    @JvmStatic
    fun report(error: Throwable) = CommonUtils.logError(error)
}
