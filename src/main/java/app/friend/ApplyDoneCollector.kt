package app.friend

import `fun`.calrovel.app.R
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import `fun`.calrovel.app.ui.friend.FriendFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * The friend profile's kind 24 of ResumableTask, moved to a class of its own: after a friend
 * request was sent from a profile, it follows the back-stack entries (target the FriendFragment,
 * extra the collecting scope). Constructor as ResumableTask's.
 */
class ApplyDoneCollector(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val extra: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            24 -> {
                // After a friend request was sent from a profile: once the profile is on top
                // again, the "request sent" screen opens and this collection stops.
                val fragment = target as FriendFragment
                val entry = value as NavBackStackEntry
                if (entry.destination.id == R.id.destFriend) {
                    fragment.findNavController().navigate(R.id.destApplyDone)
                    (extra as CoroutineScope).cancel()
                }
            }
            else -> throw IllegalStateException("ApplyDoneCollector kind $kind")
        }
    }
}
