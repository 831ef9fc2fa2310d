package app.flow

import android.os.Bundle
import android.os.SystemClock

import androidx.navigation.NavController

import app.net2.DataSources

import utils.CommonUtils

import data.AppEvents

import dialog.showInfoDialog

import `fun`.calrovel.app.ui.main.MainFragment

import home.MainLoadTask
import app.flow2.MainViewModel
import home.RefreshEvent

import map.ReloadMapEvent

import app.core.ToastUtil

import java.util.concurrent.CancellationException

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.profile.support.ViewModelState

/**
 * The map screen's kinds 6, 7 and 10 of the merged CoroutineTask, moved to a class of their own:
 * the first-moment hint after the map screen's navigation (6), deleting a stay point from the map
 * (7) and the main view model's stay-point flow (10). Kinds and constructors are those of
 * CoroutineTask, so callers only change the class name.
 */
class MainMapTasks(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /**
     * capturedValue starts as null and is filled by create for the kinds that use the argument.
     */
    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /**
     * A fresh instance per call, so the argument is never shared between runs.
     */
    override suspend fun invoke(value: Any?) { create(value).invokeSuspend() }

    /**
     * Kind 10 takes the argument (the flow collector) as capturedValue; kinds 6 and 7 ignore it.
     */
    fun create(value: Any?): MainMapTasks = when (kind) {
        10 -> MainMapTasks(target, kind).also { it.capturedValue = value }
        else -> MainMapTasks(capturedValue, target, kind)
    }

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            6 -> {
                val navController = target as NavController
                val vm = (capturedValue as MainFragment).chatViewModel.value as ViewModelState

                // Uptime is unaffected by wall-clock changes. The view model is reset when the
                // last click is more than 5000 ms old.
                if (SystemClock.uptimeMillis() - vm.lastFetchTime > 5000L) {
                    vm.refresh()
                }

                var firstMoment: Boolean? = null
                val entry = navController.currentBackStackEntry
                if (entry != null) {
                    // remove consumes the flag, so the hint appears once per time it is set.
                    firstMoment = entry.savedStateHandle.remove<Boolean>("firstMoment")
                }

                if (firstMoment == true) {
                    delay(500L)
                    showInfoDialog(
                        navController,
                        content = "你的分享将会在地球上保留24小时，但你可以在个人主页中查看所有的分享。",
                        button = "知道了"
                    )
                }

                return Unit
            }
            7 -> {
                val args = capturedValue as Bundle
                val result = try {
                    // getLong returns 0 when pointId is missing.
                    DataSources.api.deleteStayPoint(args.getLong("pointId"))
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    Result.failure(t)
                }
                val fragment = target as MainFragment
                if (result.isSuccess) {
                    // Map and main lists reload only on success; a failure is logged with no
                    // toast.
                    AppEvents.mapEvents.emit(ReloadMapEvent)
                    AppEvents.mapEvents.emit(RefreshEvent)
                    ToastUtil.showToast("删除成功")
                }
                result.exceptionOrNull()?.let { CommonUtils.logError(it) }
                return Unit
            }
            10 -> {
                val collector = capturedValue as FlowCollector<Any?>
                // Returns only after every child launched inside MainLoadTask completes.
                coroutineScope(MainLoadTask(target as MainViewModel, collector, 1))
                return Unit
            }
        }
        return Unit
    }
}
