package app.coroutine

import androidx.navigation.NavController
import app.net3.NavigationLogger

/**
 * Cancellation callbacks (invokeOnCancellation), selected by kind. Kinds written so far:
 * 4 - a wait for the next destination: unregisters NavigationLogger from the NavController target.
 */
class CancelHandler(@JvmField val kind: Int, @JvmField val target: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            4 -> (target as NavController).removeOnDestinationChangedListener(NavigationLogger)
            else -> throw IllegalStateException("CancelHandler kind $kind is not written yet")
        }
    }
}
