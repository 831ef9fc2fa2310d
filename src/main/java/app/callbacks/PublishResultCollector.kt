package app.callbacks

import androidx.navigation.NavBackStackEntry
import app.flow.PublishTasks
import `fun`.calrovel.app.bean.TempPointBean
import `fun`.calrovel.app.databinding.FragMomentPublishBinding
import `fun`.calrovel.app.ui.publish.PublishFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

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
        scope.launch {
            visibilityFlow.collect { value -> PublishTasks(fragment, binding, 24).invoke(value ?: 0) }
        }
        scope.launch {
            locationFlow.collect { value ->
                val point = value as? TempPointBean ?: return@collect
                fragment.location = point.geo
                fragment.address = point.name?.takeIf { it.isNotBlank() } ?: point.address
                binding.tvLocation.text = fragment.address
                // handled: a later screen start does not apply it again
                entry.savedStateHandle["location"] = null
            }
        }
    }
}
