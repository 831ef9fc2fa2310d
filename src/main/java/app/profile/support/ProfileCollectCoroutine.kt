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
        fragment.refreshState.collectLatest(FadeAnimTask(fragment,binding))
    } else {
        fragment.profileViewModel.flowHolder.collect(FlowCollectorAdapter(8, binding))
    }
}
