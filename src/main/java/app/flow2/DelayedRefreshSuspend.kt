/*
 * Runs suspending work tied to a NavController. DelayedRefreshSuspend's invoke picks a helper by
 * kind: kind 1 collects socket channel 10 into a FlowCollectorAdapter built for the controller,
 * and that collection is typed Nothing, so it ends only by cancellation or failure.
 * awaitDestinationChange suspends cancellably, registering its cancellation handler before it adds
 * the destination listener.
 */
package app.flow2

import app.net3.NavigationLogger
import app.net3.SocketManager
import app.coroutine.FlowCollectorAdapter
import app.coroutine.CancelHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.navigation.NavController

internal suspend fun refreshFromFlow(navController: NavController): Nothing = SocketManager.channelFor(10).collect(FlowCollectorAdapter(2, navController))

/**
 * The continuation is never resumed here, so the caller stays suspended until cancelled, and
 * cancellation runs CancelHandler kind 4 with the same controller.
 */
internal suspend fun awaitDestinationChange(navController: NavController) = suspendCancellableCoroutine<Unit> {
    it.invokeOnCancellation(CancelHandler(4, navController)); navController.addOnDestinationChangedListener(NavigationLogger)
}

/**
 * The refresh LoginActivity keeps running while its activity is created (DeviceUtils.launchOnCreated,
 * Java form (navController, continuation, kind)): kind 1 follows the socket's channel 10.
 */
class DelayedRefreshSuspend(
    private val navController: NavController,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            1 -> refreshFromFlow(navController)
            else -> throw IllegalStateException("DelayedRefreshSuspend kind $kind is not written yet")
        }
    }
}
