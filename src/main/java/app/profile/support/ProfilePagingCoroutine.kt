package app.profile.support

import app.coroutine.FlowCollectorAdapter
import `fun`.calrovel.app.ui.profile.ProfileFragment
import kotlinx.coroutines.flow.collectLatest

// Profile Fragment 协程续体
internal suspend fun pagingProfile(fragment: ProfileFragment, id: Int) {
    // collectLatest cancels the pending submitData when a newer PagingData arrives.
    if (id == 0) {
        fragment.getSettingsViewModel().pagingData.collectLatest(fragment.contentAdapter::submitData)
    } else {
        fragment.getSettingsViewModel().events.collect(FlowCollectorAdapter(9, fragment))
   }
}
