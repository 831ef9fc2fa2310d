package app.friend

import app.adapter.BindingViewHolder
import app.friend.binding.UserHeadBinding
import `fun`.calrovel.app.bean.UserProfileBean
import `fun`.calrovel.app.ui.friend.FriendFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The head row of a friend's profile list (MultiTypeAdapter2 type 3, view_user_head) while it is
 * attached: its count follows the viewed profile's friend count.
 */
class FriendHeadCollector(
    private val fragment: FriendFragment,
    private val holder: BindingViewHolder,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = holder.binding as UserHeadBinding
        fragment.getProfileViewModel().profile.collect { profile: UserProfileBean ->
            binding.countView.text = profile.friendCounts.toString()
        }
    }
}
