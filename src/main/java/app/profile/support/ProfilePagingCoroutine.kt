/*
 * Runs one of two collections chosen by id: 0 pages moments into the content adapter, and any
 * other id collects settings events.
 */
package app.profile.support

import app.coroutine.FlowCollectorAdapter
import `fun`.calrovel.app.ui.profile.ProfileFragment
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.PagingData
import `fun`.calrovel.app.bean.MomentBean
import kotlinx.coroutines.flow.Flow

// Profile Fragment 协程续体
internal suspend fun pagingProfile(fragment: ProfileFragment, id: Int) {
    if (id == 0) {
        // collectLatest cancels an unfinished submitData when newer PagingData arrives.
        @Suppress("UNCHECKED_CAST") (fragment.getSettingsViewModel().pagingFlow as Flow<PagingData<MomentBean>>).collectLatest(fragment.contentAdapter::submitData)
    } else {
        fragment.getSettingsViewModel().events.collect(FlowCollectorAdapter(9, fragment))
   }
}
