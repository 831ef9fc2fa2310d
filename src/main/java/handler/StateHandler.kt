package handler

import app.feedback.BackgroundTimeoutTask

/**
 * Reacts to the app's foreground state while the realtime socket is open (WaitTask mode 3 collects
 * AppContextProvider.stateFlow with collectLatest into kind 2). Kind 2: in the background the
 * shutdown timer runs and closes the socket when it ends; coming back to the foreground cancels it
 * (collectLatest cancels the running timer).
 */
class StateHandler(private val kind: Int, private val owner: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            2 -> BackgroundTimeoutTask(3, value as Boolean).run()
            else -> throw IllegalStateException("no state handler of kind $kind")
        }
    }
}
