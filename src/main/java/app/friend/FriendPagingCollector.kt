package app.friend

import app.coroutine.FlowCollectorAdapter
import `fun`.calrovel.app.ui.friend.FriendFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FriendPagingCollector(private val fragment: FriendFragment, private val kind: Int) {
    // Kind 0 feeds paging data into the adapter; any other kind collects the event flow.
    suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            // submitData suspends while a PagingData is in use, so collectLatest is needed to
            // cancel it when newer data arrives.
            fragment.friendViewModel.pagingData.collectLatest(fragment.bannerAdapter::submitData)
            return
        }
        fragment.friendViewModel.events.collect(FlowCollectorAdapter(19, fragment))
    }
}
