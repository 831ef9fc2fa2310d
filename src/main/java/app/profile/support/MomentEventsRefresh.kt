package app.profile.support

import `fun`.calrovel.app.ui.friend.FriendFragment
import `fun`.calrovel.app.ui.profile.ProfileFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The profile sheets' moment events (MomentDetailViewModel.events: a like, a visibility change or a
 * delete the server accepted): the sheet's list of moments loads again, as the moments list does
 * (MomentListEvents). Kind 9 is the own profile (target the ProfileFragment), any other kind (19) a
 * friend's (target the FriendFragment) - the kinds ProfilePagingCoroutine and FriendPagingCollector
 * give FlowCollectorAdapter, which is compiled apart from these sheets and does not have them.
 */
class MomentEventsRefresh(@JvmField val kind: Int, @JvmField val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            9 -> (target as ProfileFragment).contentAdapter.refresh()
            else -> (target as FriendFragment).bannerAdapter.refresh()
        }
    }
}
