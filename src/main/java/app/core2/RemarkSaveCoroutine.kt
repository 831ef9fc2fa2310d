package app.core2

import app.core.ToastUtil
import app.net2.DataSources
import utils.CommonUtils
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.friend.RemarkFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import java.util.concurrent.CancellationException

/**
 * The remark sheet's save, the else stage of the merged FriendActionCoroutine, moved to a class of
 * its own: api/friend/friend/mark with the friend's id and the new remark; on success a toast, the
 * "remark_friend" result for the friend settings and the sheet closes. Constructors as
 * FriendActionCoroutine's.
 */
class RemarkSaveCoroutine(val stage: Int, val receiver: Any?, val argument: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java launchers' form (receiver, argument, null, stage): RemarkSaveClick stage 9. */
    constructor(receiver: Any?, argument: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, stage: Int) : this(stage, receiver, argument)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        run()
    }

    suspend fun run(): Any? = when (stage) {
        else -> {
            val fragment = receiver as RemarkFragment
            val mark = argument as String
            // Cancellation is passed on; any other failure is logged below.
            val result = try {
                DataSources.api.setFriendMark(fragment.uid, mark)
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onFailure {
                CommonUtils.logError(it)
            }
            // A failure is only logged; the toast, remark_friend event and final call need a
            // successful request.
            if (result.isSuccess) {
                ToastUtil.showToastRes(R.string.save_success)
                fragment.setFragmentResult(
                    "remark_friend",
                    bundleOf("remark" to mark),
                )
                fragment.findNavController().navigateUp()
            }
            Unit
        }
    }
}
