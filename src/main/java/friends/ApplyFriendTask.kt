package friends

import androidx.navigation.fragment.findNavController
import app.friend.FriendProfileLoader
import `fun`.calrovel.app.ui.friend.FriendFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The confirmed "send a friend request" of a friend's profile (FriendFragment.onResult
 * "apply_friend_main"), as a launch block: FriendProfileLoader sends api/friend/apply/send and then
 * waits for the profile to be on top again to show the done screen.
 */
class ApplyFriendTask(
    private val fragment: FriendFragment,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        FriendProfileLoader(fragment, fragment.findNavController()).invoke(scope)
}
