package app.profile.support

import android.view.View
import app.friend.binding.FriendBinding
import app.friend.binding.ProfileBinding
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.ProfileBean
import `fun`.calrovel.app.bean.UserProfileBean
import `fun`.calrovel.app.ui.profile.ProfileFragment
import `fun`.calrovel.app.ui.widget.AvatarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** The own profile sheet's header (ProfileBinding) from the profile (ProfileCollectCoroutine kind 1). */
class ProfileHeaderCollector(private val binding: ProfileBinding) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val profile = value as ProfileBean
        val name = profile.name.orEmpty()
        binding.tvNickname.text = name
        binding.tvQrCode.text = name
        AvatarView.loadAvatar(binding.ivAvatar, profile.avatar, name, false, 12)
        // My own mark opens the gender editor, so it shows for every gender: 男 (1) and 女 (2) as
        // the gender mark, not set (0, 其他 at sign-up) as its own placeholder.
        binding.ivGender.visibility = View.VISIBLE
        binding.ivGender.setImageResource(
            if (profile.gender == 1 || profile.gender == 2) R.drawable.ic_gender_16 else R.drawable.ic_gender_other_16
        )
        binding.ivGender.isSelected = profile.gender == 2
    }
}

/** A friend's profile sheet header (FriendBinding) from the viewed profile (FriendStateCollector kind 1). */
class FriendHeaderCollector(private val binding: FriendBinding) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val profile = value as UserProfileBean
        val name = profile.displayName
        binding.tvNickname.text = name
        binding.tvQrCode.text = name
        AvatarView.loadAvatar(binding.ivAvatar, profile.avatar, name, profile.starStatus == 1, 8)
        binding.ivGender.visibility = if (profile.gender == 1 || profile.gender == 2) View.VISIBLE else View.GONE
        binding.ivGender.isSelected = profile.gender == 2
        // Chat is for friends; a request can be sent to anyone else not yet asked (isSendApply 1
        // once a request of mine waits for an answer).
        binding.btnChat.visibility = if (profile.isMyFriend == 1) View.VISIBLE else View.GONE
        binding.ivApplyFriend.visibility =
            if (profile.isMyFriend == 0 && profile.isSendApply != 1) View.VISIBLE else View.GONE
    }
}

/**
 * The profile sheet's own moments while its back-stack entry is resumed (ProfileFragment), as a
 * launch block: pages of moments into the list, which loads again on each accepted moment event.
 */
class ProfileMomentsTask(
    private val fragment: ProfileFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An accepted visibility change or delete reloads the list.
        scope.launch { fragment.getSettingsViewModel().events.collect(MomentEventsRefresh(9, fragment)) }
        pagingProfile(fragment, 0)
    }
}
