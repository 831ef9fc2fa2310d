/*
 * Drives UI for a shared FriendBinding from one of two FriendFragment flows, picked by kind. Each
 * collection suspends until its flow ends or the scope is cancelled.
 */
package app.friend

import adapter.FadeAnimTask
import app.coroutine.FlowCollectorAdapter
import app.friend.binding.FriendBinding
import `fun`.calrovel.app.ui.friend.FriendFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FriendStateCollector(
    private val fragment: FriendFragment,
    private val sharedHolder: FriendBinding,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the continuation and builds the same collector as the main constructor.
     */
    constructor(fragment: FriendFragment, sharedHolder: FriendBinding, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(fragment, sharedHolder, kind)

    // Kind 0 follows the latest visibility state; any other kind follows the profile.
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            // The cast lets FadeAnimTask act as collectLatest's action, so each newer state
            // cancels the previous one's work.
            fragment.visibleState.collectLatest(FadeAnimTask(fragment, sharedHolder, null, 2) as suspend (Any?) -> Unit)
            return
        }
        fragment.profileViewModel.profile.collect(app.profile.support.FriendHeaderCollector(sharedHolder))
    }
}
