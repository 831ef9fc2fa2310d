package app.flow2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Run each time [entry] is resumed (CoroutineLauncher.launchRepeated with [job] as context): once
 * [destination] is the controller's current destination again (the dialog it opened has closed),
 * [block] is launched in the entry's scope and [job] is cancelled, which ends the repeating.
 */
class ResumedLaunchLambda(
    private val navController: NavController,
    private val destination: NavDestination,
    private val entry: LifecycleOwner,
    private val block: Any,
    private val job: Job,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (navController.currentDestination == destination) {
            entry.lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)
            job.cancel()
        }
    }
}
