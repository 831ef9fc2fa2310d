package app.task

import `fun`.calrovel.app.ui.common.FriendPickerFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Kind 16 of the merged SuspendTask, split into a class of its own: the friend picker's paging collector.
 */
class FriendPickerTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            16 -> loadFriendPicker(target as FriendPickerFragment)
            else -> throw IllegalStateException("FriendPickerTask kind $kind is not written")
        }
    }

    suspend fun loadFriendPicker(fragment: FriendPickerFragment) {
        fragment.searchResults.collectLatest { fragment.friendAdapter.submitData(it as androidx.paging.PagingData<Any>) }
    }
}
