package publish

import app.flow.PublishTasks
import `fun`.calrovel.app.bean.TempPointBean
import `fun`.calrovel.app.databinding.FragMomentPublishBinding
import `fun`.calrovel.app.ui.publish.PublishFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects one of the composer's saved states. Kind 0: "visibility" (0 everyone, 1 friends, 2
 * myself; shown by PublishTasks 24). Kind 1: "location", the place picked on the place screen
 * becomes the moment's location and its line.
 */
class PublishCollectTask(
    private val state: StateFlow<*>,
    private val fragment: PublishFragment,
    private val binding: FragMomentPublishBinding,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> state.collect { value -> PublishTasks(fragment, binding, 24).invoke(value ?: 0) }
            1 -> state.collect { value -> applyPickedPlace(fragment, binding, value) }

            else -> throw IllegalStateException("PublishCollectTask has no kind $kind")
        }
    }
}

/**
 * A picked place (a TempPointBean) becomes the moment's location; its name, else its address, is
 * the location line. False when the value is no place (none picked yet).
 */
fun applyPickedPlace(fragment: PublishFragment, binding: FragMomentPublishBinding, value: Any?): Boolean {
    val point = value as? TempPointBean ?: return false
    fragment.location = point.geo
    fragment.address = point.name?.takeIf { it.isNotBlank() } ?: point.address
    binding.tvLocation.text = fragment.address
    return true
}
