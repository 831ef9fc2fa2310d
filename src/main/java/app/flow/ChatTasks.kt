package app.flow

import adapter.ChatViewModel
import app.net2.DataSources
import `fun`.calrovel.app.bean.PostMessageBean
import utils.CommonUtils
import java.util.concurrent.CancellationException

/**
 * The chat's kind 11 of the merged CoroutineTask, moved to a class of its own: sends the typed
 * text to the friend as a type 0 message (capturedValue the chat's view model, target the text),
 * then refreshes the message list. Kinds and constructors are those of CoroutineTask, so callers
 * only change the class name.
 */
class ChatTasks(
    private val capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /** The kind ignores the argument. */
    override suspend fun invoke(value: Any?) { invokeSuspend() }

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            11 -> {
                val chatViewModel = capturedValue as ChatViewModel
                val text = target as String
                val result = try {
                    // Type 0 text message. The repository refreshes only after success; failures
                    // are logged only.
                    DataSources.api.sendMessage(PostMessageBean(chatViewModel.conversationId, 0, text))
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    Result.failure(t)
                }
                result.exceptionOrNull()?.let { CommonUtils.logError(it) }
                if (result.isSuccess) {
                    chatViewModel.repository.refresh()
                }
                return Unit
            }
            else -> throw IllegalStateException("ChatTasks has no kind $kind")
        }
    }
}
