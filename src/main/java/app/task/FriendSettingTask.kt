package app.task

import app.coroutine.FlowCollectorAdapter
import kotlinx.coroutines.flow.collect
import app.friend.FriendSettingViewModel

/**
 * Kind 20 of the merged SuspendTask, split into a class of its own: the friend settings view model's
 * state collector.
 */
class FriendSettingTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            20 -> observeSettings(target as FriendSettingViewModel)
            else -> throw IllegalStateException("FriendSettingTask kind $kind is not written")
        }
    }

    suspend fun observeSettings(store: FriendSettingViewModel) {
        // Each refresh count (0 at start) loads the profile again.
        store.refreshTrigger.collect(FlowCollectorAdapter(20, store))
    }
}
