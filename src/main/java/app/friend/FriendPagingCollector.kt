/*
 * Runs one of two collections for a FriendFragment, chosen by kind: paging data goes to the banner
 * adapter, and events go to a collector adapter.
 */
package app.friend

import app.coroutine.FlowCollectorAdapter
import `fun`.calrovel.app.ui.friend.FriendFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.PagingData
import `fun`.calrovel.app.bean.MomentBean
import kotlinx.coroutines.flow.Flow

class FriendPagingCollector(private val fragment: FriendFragment, private val kind: Int) {
    // Kind 0 feeds paging data into the adapter; any other kind collects the event flow.
    suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            // collectLatest cancels a submitData call still running when newer PagingData arrives.
            @Suppress("UNCHECKED_CAST") (fragment.friendViewModel.pagingFlow as Flow<PagingData<MomentBean>>).collectLatest(fragment.bannerAdapter::submitData)
            return
        }
        fragment.friendViewModel.events.collect(FlowCollectorAdapter(19, fragment))
    }
}
