package app.comment

import `fun`.calrovel.app.ui.moment.MomentsFragment
import kotlinx.coroutines.flow.FlowCollector

/** The moments list's events (MomentsViewModel.events): any accepted action reloads the list. */
class MomentListEvents(private val fragment: MomentsFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.headerAdapter.refresh()
    }
}
