package app.moment

import androidx.lifecycle.SavedStateHandle
import `fun`.calrovel.app.bean.MomentQueryBean

/**
 * Task 12 of the merged SwitchTask, moved to a class of its own: the moments list's paging-source
 * factory (MomentsViewModel's Pager), which pages the moments of the map area in the screen's
 * "query" argument. Constructor as SwitchTask's.
 */
class MomentsSourceTask(val taskId: Int, val target: Any) : () -> Any {

    override fun invoke(): Any {
        return when (this.taskId) {
            12 -> run12()
            else -> throw IllegalStateException("MomentsSourceTask task $taskId")
        }
    }

    private fun run12(): Any {
        val value: Any? = (this.target as SavedStateHandle).get("query")
        // Throws if the state holds no "query" entry.
        val query = value!! as MomentQueryBean
        return MomentQueryPageSource(query)
    }
}
