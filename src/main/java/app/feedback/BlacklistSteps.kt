package app.feedback

import app.core.ToastUtil
import app.net2.DataSources
import `fun`.calrovel.app.bean.UserLiteBean
import `fun`.calrovel.app.ui.setup.BlacklistFragment
import kotlinx.coroutines.CancellationException
import utils.CommonUtils
import kotlin.coroutines.Continuation

/**
 * The blacklist's removal (kind 2 of MultiSuspendLambda, split out with its body from
 * AccountSteps.kt): the blacklist row's remove action launches it, in MultiSuspendLambda's form
 * (a, b, completion, kind).
 */
class BlacklistRemoveLambda(
    private val a: Any?,
    private val b: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> {
                removeFromBlacklist(a as `fun`.calrovel.app.bean.UserLiteBean, b as `fun`.calrovel.app.ui.setup.BlacklistFragment)
                return Unit
            }
            else -> throw IllegalStateException("BlacklistRemoveLambda kind $kind")
        }
    }
}

/** MultiSuspendLambda kind 2: takes a user off the blacklist and reloads the list. */
suspend fun removeFromBlacklist(user: UserLiteBean, fragment: BlacklistFragment) {
    try {
        DataSources.api.removeFromBlacklist(user.id)
        ToastUtil.showToast("已移出黑名单")
        fragment.adapter.refresh()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        CommonUtils.logError(e)
    }
}
