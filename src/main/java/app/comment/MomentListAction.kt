package app.comment

import app.core.ToastUtil
import app.net2.DataSources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import utils.CommonUtils
import java.util.concurrent.CancellationException

/**
 * One action on a moment of a list (MomentsViewModel.dispatch, MomentDetailViewModel.handleEvent):
 * like (likeMoment(id, 0)), delete (look status 3) or a new look status. When the server accepts
 * it, the action itself goes to the view model's events, so the list reloads; a failure is only
 * logged.
 */
class MomentListAction(
    private val action: MomentActionState,
    private val events: MutableSharedFlow<Any?>?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when (action) {
                is LikeMoment -> DataSources.api.likeMoment(action.bean.id, 0)
                is DeleteMoment -> DataSources.api.updateMomentLookAuth(action.bean.id, 3)
                is BeanVisibilityChange -> DataSources.api.updateMomentLookAuth(action.bean.id, action.visibility)
                else -> return
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CommonUtils.logError(t)
            return
        }
        if (action is DeleteMoment) {
            ToastUtil.showToast("已删除")
        }
        events?.emit(action)
    }
}
