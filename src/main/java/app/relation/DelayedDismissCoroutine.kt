package app.relation

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import app.core.ToastUtil
import app.model2.FriendApplyInfo
import app.net2.DataSources
import `fun`.calrovel.app.ui.relation.NewApplicationFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import utils.CommonUtils

/**
 * The answer to one friend request (NewApplicationFragment) as a launch block: kind 0 refuses it
 * (api/friend/apply/refuse/{id}), kind 1 accepts it (api/friend/apply/accept/{id}). On success the
 * request lists hear "friend" and the sheet closes after a short pause; a failure is logged and
 * shown, and the sheet stays.
 */
class DelayedDismissCoroutine(
    private val info: FriendApplyInfo,
    private val fragment: NewApplicationFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (kind == 0) {
                DataSources.api.refuseFriendApply(info.id)
            } else {
                DataSources.api.acceptFriendApply(info.id)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CommonUtils.logError(t)
            ToastUtil.showToast(CommonUtils.getErrorMessage(t))
            return
        }
        fragment.setFragmentResult("friend", Bundle.EMPTY)
        delay(300)
        fragment.dismiss()
    }
}
