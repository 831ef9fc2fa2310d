package app.task

import `fun`.calrovel.app.ui.setup.BlacklistFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Kind 6 of the merged SuspendTask, split into a class of its own: the blacklist screen's paging collector.
 */
class BlacklistTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            6 -> loadBlacklist(target as BlacklistFragment)
            else -> throw IllegalStateException("BlacklistTask kind $kind is not written")
        }
    }

    suspend fun loadBlacklist(fragment: BlacklistFragment) {
        // collectLatest cancels a submitData call that is still suspended when newer paging data
        // arrives.
        fragment.viewModel.collectLatest { fragment.adapter.submitData(it as androidx.paging.PagingData<Any>) }
    }
}
