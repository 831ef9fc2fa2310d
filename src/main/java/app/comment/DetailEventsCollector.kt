package app.comment

import androidx.navigation.NavController
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.moment.DetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The moment detail's one-shot events (DetailViewModel.events), ResumableTask's kind 7 written as
 * a class of its own; constructed as ResumableTask was (nav, kind, detail), launched by
 * MomentDetailTasks kind 15.
 * - MomentDeleted: the list below is told to refresh and the detail closes.
 * - CommentPosted: the list below is told to refresh and the comment list reloads from the top
 *   (DetailFragment.scrollToTopOnRefresh scrolls it once the refresh lands).
 */
class DetailEventsCollector(
    private val nav: NavController,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val detail: DetailFragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            MomentDeleted -> {
                detail.notifyUpdate()
                // only while the detail is still the top entry (a second event finds it gone)
                if (nav.currentDestination?.id == R.id.destMomentDetail) {
                    nav.popBackStack()
                }
            }
            CommentPosted -> {
                detail.notifyUpdate()
                detail.commentAdapter?.refresh()
            }
        }
    }
}
