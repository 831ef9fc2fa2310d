package app.flow2

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import app.core.ToastUtil
import app.net2.DataSources
import errors.ErrorUtils
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.point.StayPointsFragment
import java.util.concurrent.CancellationException

/**
 * The stay-points sheet's kind 3 of FragmentActionTask, moved to a class of its own: once the
 * delete is confirmed, the point is deleted on the server and the map shows again with its points
 * reloaded. Constructor as FragmentActionTask's kind-3 form.
 */
class StayPointDeleteTask() : suspend (Any?) -> Unit {
    private var kind = -1
    private var first: Any? = null
    private var second: Any? = null
    private var id = 0L

    private constructor(first: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this() {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /** StayPointsResultListener's block: deletes stay point [pointId], then goes back with [controller]. */
    constructor(pointId: Long, controller: NavController, fragment: StayPointsFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment, controller, completion, 3) {
        this.id = pointId
    }

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            3 -> deleteStayPoint(first as StayPointsFragment, second as NavController, id)
            else -> throw IllegalStateException("StayPointDeleteTask kind $kind")
        }
    }

    suspend fun deleteStayPoint(fragment: StayPointsFragment, controller: NavController, pointId: Long) {
        var deleteSucess = true

        try {
            DataSources.api.deleteStayPoint(pointId)
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            deleteSucess = false
            ErrorUtils.report(error)
        }

        if (deleteSucess) {
            // Returns to main, keeping it, before signalling listeners to reload the points.
            controller.popBackStack(R.id.destMain, false)
            ToastUtil.showToast("\u5220\u9664\u6210\u529f")

            val e = Bundle.EMPTY

            fragment.setFragmentResult("request_points_update", e)
        }
    }
}
