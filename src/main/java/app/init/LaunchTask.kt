/*
 * Runs one of two launch jobs as a suspend lambda, chosen by mode: mode 0 clears the activity's
 * keep-on-screen flag about a second after its launch time; any other mode combines the session
 * and provider flows and hands each combined value to a UiActionContinuation.
 */
package app.init

import app.task.UiActionContinuation
import android.os.SystemClock
import app.core.Session
import `fun`.calrovel.app.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import base.AppContextProvider
import state.StateCombiner

class LaunchTask(private val activity: MainActivity, completion: kotlin.coroutines.Continuation<*>?, private val mode: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        when (mode) {
            // Release the screen once a second has passed since launch
            0 -> {
                val now = SystemClock.uptimeMillis()
                // Example: a launchTime of 1000 and a now of 1300 leave 700 ms; once more than a
                // second has passed the value is zero or negative and delay returns at once.
                val remaining = 1000L - (now - activity.launchTime)
                delay(remaining)
                activity.keepOnScreen.set(false)
            }
            // Combine the session flow, started after a two-second wait, with the provider state
            else -> {
                combine(
                    Session.loggedInFlow.onStart { delay(2000L) },
                    AppContextProvider.stateFlow,
                    StateCombiner(3, null, 1)
                ).collectLatest(UiActionContinuation(activity, null, 24) as suspend (Any?) -> Unit)
            }
        }
    }
}
