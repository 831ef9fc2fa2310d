package app.callbacks

import androidx.navigation.NavBackStackEntry
import `fun`.calrovel.app.databinding.FragMomentPublishBinding
import `fun`.calrovel.app.ui.publish.PublishFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import publish.PublishCollectTask
import publish.applyPickedPlace

/**
 * The publish screen's results, read from its back-stack entry's saved state: "visibility" (0 all,
 * 1 friends, 2 myself; shown by PublishTasks 24) and "location" (the place picked on the
 * create-point screen, a TempPointBean, or null while none was picked).
 */
class PublishResultCollector(
    private val entry: NavBackStackEntry,
    private val visibilityFlow: StateFlow<*>,
    private val fragment: PublishFragment,
    private val binding: FragMomentPublishBinding,
    private val locationFlow: StateFlow<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { PublishCollectTask(visibilityFlow, fragment, binding, null, 0).invoke(this) }
        scope.launch {
            locationFlow.collect { value ->
                // handled: a later screen start does not apply it again
                if (applyPickedPlace(fragment, binding, value)) entry.savedStateHandle["location"] = null
            }
        }
    }
}
