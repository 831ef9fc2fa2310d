package app.task

import `fun`.calrovel.app.ui.friend.ContactsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Kind 18 of the merged SuspendTask, split into a class of its own: the contacts sheet's paging
 * collector (launched by ContactsActions).
 */
class ContactsTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            18 -> loadContacts(target as ContactsFragment)
            else -> throw IllegalStateException("ContactsTask kind $kind is not written")
        }
    }

    suspend fun loadContacts(fragment: ContactsFragment) {
        fragment.viewModel.pagingFlow.collectLatest { fragment.adapter.submitData(it as androidx.paging.PagingData<Any>) }
    }
}
