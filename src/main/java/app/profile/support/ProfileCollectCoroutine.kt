package app.profile.support

import adapter.FadeAnimTask
import app.coroutine.FlowCollectorAdapter
import app.friend.binding.ProfileBinding
import `fun`.calrovel.app.ui.profile.ProfileFragment
import kotlinx.coroutines.flow.collectLatest

// Profile Fragment 协程续体
internal suspend fun collectProfile(fragment: ProfileFragment, binding: ProfileBinding, id: Int) {
    // id 0 uses collectLatest, so a new refresh state cancels the previous fade task.
    if (id == 0) {
        fragment.refreshState.collectLatest(FadeAnimTask(fragment, binding, null, 1) as suspend (Any?) -> Unit)
    } else {
        fragment.profileViewModel.flowHolder.collect(ProfileHeaderCollector(binding))
    }
}

/**
 * The profile sheet's two collectors as a launch block (ProfileFragment): kind 0 fades the header
 * with the refresh state, kind 1 follows the profile.
 */
class ProfileCollectCoroutine(
    private val fragment: ProfileFragment,
    private val binding: ProfileBinding,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collectProfile(fragment, binding, kind)
}
