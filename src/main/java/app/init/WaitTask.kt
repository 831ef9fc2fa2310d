/*
 * A suspend lambda whose mode picks what it waits for: two seconds, the SocketManager signal, or
 * collection of the provider state flow, each of which then yields Unit. Any other mode turns its
 * argument into a Boolean.
 */
package app.init

import handler.StateHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import base.AppContextProvider
import app.net3.SocketManager

class WaitTask(private val mode: Int) : suspend (Any?) -> Any {
    private var value: Int = 0

    override suspend fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> {
                delay(2000L)
                return Unit
            }
            1, 2 -> {
                SocketManager.signal.await()
                return Unit
            }
            3 -> {
                AppContextProvider.stateFlow.collectLatest(StateHandler(2, null))
                return Unit
            }
            else -> {
                // For example, 2.7 truncates to 2 and gives true, while 0.5 gives 0 and false.
                value = (arg as Number).toInt()
                return value > 0
            }
        }
    }
}
