package app.profile.support

import app.adapter.BindingViewHolder
import app.friend.binding.UserHeadBinding
import `fun`.calrovel.app.bean.ProfileBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * The own profile list's head row (view_user_head, MultiTypeAdapter2 type 1) while it is attached
 * (ProfileTasks kind 23, the collector kind 10 the merged ResumableTask names): its count follows
 * the signed-in user's friend count. Constructor as ResumableTask's: (holder, kind, fragment).
 */
class ProfileCountCollector(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val binding = (target as BindingViewHolder).binding as UserHeadBinding
        binding.countView.text = (value as ProfileBean).friendCount.toString()
    }
}
