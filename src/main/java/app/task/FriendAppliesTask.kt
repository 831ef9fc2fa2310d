package app.task

import `fun`.calrovel.app.ui.friend.FriendAppliesFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Kind 19 of the merged SuspendTask, split into a class of its own: the friend applies screen's paging collector.
 */
class FriendAppliesTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            19 -> loadApplies(target as FriendAppliesFragment)
            else -> throw IllegalStateException("FriendAppliesTask kind $kind is not written")
        }
    }

    suspend fun loadApplies(fragment: FriendAppliesFragment) {
        fragment.applies.collectLatest { fragment.adapter.submitData(it as androidx.paging.PagingData<Any>) }
    }
}
