package app.comment

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import `fun`.calrovel.app.ui.moment.MomentsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The moments list's kind 8 of ResumableTask (not written there): while the list is resumed it
 * follows its back-stack entry's "update" flag, which the detail screen sets when a moment changes
 * (DetailFragment.notifyUpdate); on true the list loads again and the flag is cleared.
 * Constructor as ResumableTask's: (fragment, kind, the entry as the lifecycle owner).
 */
class MomentsRefreshCollector(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != true) return
        (target as MomentsFragment).headerAdapter.refresh()
        ((extra as LifecycleOwner) as? NavBackStackEntry)?.savedStateHandle?.set("update", false)
    }
}
