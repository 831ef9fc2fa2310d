package app.flow

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions

import app.net2.DataSources

import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.MomentBean
import `fun`.calrovel.app.bean.PostMessageBean
import `fun`.calrovel.app.bean.userId

import java.util.concurrent.CancellationException

/**
 * The moments list's kind 17 of the merged CoroutineTask, moved to a class of its own: "Hi" to a
 * moment's author (message type 5), then the chat with them opens (capturedValue the moment, target
 * the NavController). Kinds and constructors are those of CoroutineTask, so callers only change the
 * class name.
 */
class MomentTasks(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /** A fresh instance per call; the kind ignores the argument. */
    override suspend fun invoke(value: Any?) { MomentTasks(capturedValue, target, kind).invokeSuspend() }

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSuspend(): Any? {
        when (kind) {
            17 -> {
                val bean = capturedValue as MomentBean
                val result = try {
                    // Message type 5 with "[Hi]". The chat opens only after the send succeeds, and
                    // launchSingleTop stops a second copy of the chat from stacking on top.
                    DataSources.api.sendMessage(PostMessageBean(bean.userId, 5, "[Hi]"))
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    Result.failure(t)
                }
                if (result.isSuccess) {
                    (target as NavController).navigate(
                        R.id.destChat,
                        bundleOf("id" to bean.userId),
                        navOptions { launchSingleTop = true }
                    )
                }
                return Unit
            }
            else -> throw IllegalStateException("MomentTasks kind $kind")
        }
    }
}
