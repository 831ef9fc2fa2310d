package friends

import app.friend.FriendPagingCollector
import app.profile.support.MomentEventsRefresh
import `fun`.calrovel.app.ui.friend.FriendFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The friend profile's two content jobs (FriendContentTask starts both while the profile is
 * resumed), as launch blocks: index 0 feeds the friend's moments into the list (FriendPagingCollector
 * kind 0), index 1 reloads them on each accepted moment event (MomentEventsRefresh).
 */
class CoroutineContentView(
    private val fragment: FriendFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (index == 0) {
            FriendPagingCollector(fragment, 0).invoke(scope)
        } else {
            // An accepted like, visibility change or delete reloads the friend's moments.
            fragment.friendViewModel.events.collect(MomentEventsRefresh(19, fragment))
        }
    }
}
