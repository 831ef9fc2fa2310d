package app.flow2

import app.net3.NavigationLogger
import app.net3.SocketManager as WsManager
import app.coroutine.FlowCollectorAdapter
import app.coroutine.CancelHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.navigation.NavController

/**
 * Returns Nothing: collecting never completes normally and ends only by cancellation or an
 * exception.
 */
internal suspend fun refreshFromFlow(navController: NavController): Nothing = WsManager.channelFor(10).collect(FlowCollectorAdapter(2, navController))

internal suspend fun awaitDestinationChange(navController: NavController) = suspendCancellableCoroutine<Unit> {
    it.invokeOnCancellation(CancelHandler(4, navController)); navController.addOnDestinationChangedListener(NavigationLogger)
}
