package adapter

import app.net2.DataSources
import `fun`.calrovel.app.bean.PostMessageBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.CommonUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * ChatViewModel's send blocks, by kind: 0 an emoji (SendEmoji: type 1, the emoji's code as the
 * content), 1 media (SendMedia: type 2 image / 3 video with its {cover, video, width, height}
 * extra, content "[图片]" / "[视频]"). The list is refreshed after a successful send; a failure is
 * logged.
 */
class SendActionCoroutine(
    private val viewModel: ChatViewModel,
    private val action: LogManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = when (kind) {
            0 -> PostMessageBean(viewModel.conversationId, 1, (action as SendEmoji).code)
            else -> {
                val media = action as SendMedia
                val content = if (media.type == 3) "[\u89c6\u9891]" else "[\u56fe\u7247]"
                PostMessageBean(viewModel.conversationId, media.type, content, media.extra)
            }
        }
        val result = try {
            DataSources.api.sendMessage(message)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }
        result.exceptionOrNull()?.let { CommonUtils.logError(it) }
        if (result.isSuccess) withContext(Dispatchers.Main) { viewModel.repository.refresh() }
    }
}
