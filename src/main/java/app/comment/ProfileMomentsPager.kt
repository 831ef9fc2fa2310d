package app.comment

import app.flow2.SuspendTask
import app.moment.PageLoader
import app.net2.AppApi
import `fun`.calrovel.app.bean.PageParams
import `fun`.calrovel.app.bean.PageResult

/**
 * The profile sheets' kind 13 of SwitchTask, moved to a class of its own: the paging source factory
 * of a user's moments (MomentDetailViewModel's pager: api/moment/page for the user it shows).
 * Constructor as SwitchTask's.
 */
class ProfileMomentsPager(val taskId: Int, val target: Any) : () -> Any {

    override fun invoke(): Any {
        return when (this.taskId) {
            13 -> run13()
            else -> throw IllegalArgumentException("ProfileMomentsPager kind $taskId")
        }
    }

    private fun run13(): Any {
        val n = this.target as MomentDetailViewModel
        return PageLoader(null, SuspendTask(n, null, 1) as suspend (AppApi, PageParams) -> PageResult<out Any>)
    }
}
