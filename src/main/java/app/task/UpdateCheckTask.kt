/*
 * The about screen's update check: invoke sends kind 5 to checkUpdate, which asks the version API
 * and passes a returned bean to applyUpdate. When an update is offered, today's epoch day is
 * stored under "last_check_version" and UpdateActivity opens with the bean; otherwise a toast is
 * shown.
 */
package app.task

import android.content.Intent
import com.tencent.mmkv.MMKV
import utils.CommonUtils
import `fun`.calrovel.app.bean.UpdateBean
import `fun`.calrovel.app.ui.other.UpdateActivity
import `fun`.calrovel.app.ui.setup.AboutFragment
import java.time.LocalDate
import java.util.concurrent.CancellationException
import app.net2.DataSources
import app.core.Storage
import app.core.ToastUtil

/**
 * Kind 5 of the merged SuspendTask, split into a class of its own: the about screen's update check.
 */
class UpdateCheckTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            5 -> checkUpdate(target as AboutFragment)
            else -> throw IllegalStateException("UpdateCheckTask kind $kind is not written")
        }
    }

    suspend fun checkUpdate(activity: AboutFragment) {
        val result = try {
            Result.success(DataSources.api.checkVersion(614))
        } catch (e: CancellationException) {
            // Cancellation is rethrown, not wrapped as a failure, so a cancelled coroutine stops
            // instead of logging the cancel as an error.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess { bean -> applyUpdate(activity = activity, bean = bean) }
        // Only one of onSuccess and this log runs, since a Result holds either a value or an
        // exception.
        result.exceptionOrNull()?.let { CommonUtils.logError(it) }
    }

    private fun applyUpdate(activity: AboutFragment, bean: UpdateBean) {
        if (bean.upgradeable) {
            (Storage.STORAGE.mmkv as MMKV).encode(
                "last_check_version",
                LocalDate.now().toEpochDay().toInt()
            )
            // The bean travels to UpdateActivity as the "bean" extra.
            activity.startActivity(
                Intent(activity.requireContext(), UpdateActivity::class.java).putExtra("bean", bean)
            )
            // The toast below is reached only when there is no update.
            return
        }
        ToastUtil.showToast("当前已经是最新版本")
    }
}
