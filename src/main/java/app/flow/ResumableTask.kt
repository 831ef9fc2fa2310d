package app.flow

import `fun`.calrovel.app.R
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import `fun`.calrovel.app.ui.friend.ContactsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Collectors that run while a screen is resumed, selected by kind. Kinds written so far (kind 9,
 * the create-point screen's type picker, moved to app.geo.tasks.CreatePointResumedCollector):
 * 21 - the contacts list's load trigger (extra = ContactsFragment): the list loads again.
 * (Kind 24, the friend profile's back-stack entries after a sent request, moved to
 * app.friend.ApplyDoneCollector.)
 * Kinds 3, 7, 10, 23 (the hubs' moment, detail, profile and friends collectors) are not written
 * yet.
 */
class ResumableTask(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val extra: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            21 -> {
                // The contacts list's load trigger (FriendViewModel.contactsState): reload the list.
                (extra as ContactsFragment).adapter.refresh()
            }
            // Kind 2: the map's "centerFriend" entry (target = MainFragment, extra = its SavedStateHandle).
            2 -> app.flow2.centerOnFriend(target as `fun`.calrovel.app.ui.main.MainFragment, extra as androidx.lifecycle.SavedStateHandle, value)
            else -> throw IllegalStateException("ResumableTask kind $kind is not written yet")
        }
    }

    /** The marker refresh and the sticker animation as their continuations (SuspendCallCont, SuspendDelegateCont) re-enter them: this collector's body. */
    suspend fun refreshMarkers(value: Any?) = emit(value)

    suspend fun animatePasters() = emit(Unit)
}
