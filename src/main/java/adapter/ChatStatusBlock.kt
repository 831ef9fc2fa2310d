package adapter

import retrofit2.HttpException
import app.net2.DataSources
import `fun`.calrovel.app.bean.FriendChatStatusBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import app.moment.MessageSync
import app.sync.SyncTarget
import `fun`.calrovel.app.db.ChatDb
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import utils.CommonUtils

private const val MAX_RETRIES = 5

/**
 * The chat's kinds 0 and 3 of the merged InviteQrCoroutine, moved to a class of their own (with the
 * retrying fetch the invite QR blocks share): 0 the chat status flow (receiver the FlowCollector;
 * built as (viewModel, continuation)), 3 the chat's first pull of unread messages into chat.db
 * (first the view model). Constructors are those of InviteQrCoroutine, so callers only change the
 * class name.
 */
class ChatStatusBlock(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    constructor(viewModel: ChatViewModel, completion: Continuation<*>?) : this(viewModel, null, completion, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> (first as ChatViewModel).collectFriendChatStatus(receiver as FlowCollector<FriendChatStatusBean>)
            else -> (first as ChatViewModel).syncMessages()
        }
    }
}

/**
 * Pulls the friend's unread messages from the server into chat.db (MessageSync, batches until one
 * comes back short); a failure before the first batch is logged.
 */
suspend fun ChatViewModel.syncMessages() = withContext(Dispatchers.IO) {
    val count = Ref.IntRef()
    val error = Ref.ObjectRef<Throwable?>()
    MessageSync(count, SyncTarget(conversationId, ChatDb.Companion.getChatDb().chatDao()), error).run()
    error.element?.let { CommonUtils.logError(it) }
    Unit
}

// Network errors are retried with a growing delay, retryable HTTP errors only a few times
internal suspend fun <T> fetchWithRetry(fetch: suspend () -> T): Result<T> {
    val delayStep = 1000L
    var times = 0L
    while (true) {
        runCatching {
            return Result.success(fetch())
        }.onFailure {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being
            // retried.
            if (it is CancellationException) throw it
            when {
                // Network errors get up to MAX_RETRIES tries. After that, or for any other error,
                // only the smaller retryable budget below applies.
                it !is SocketException && it !is UnknownHostException || times >= MAX_RETRIES -> {
                    // With MAX_RETRIES = 5 this is min(5 / 2, 3) = 2, so a retryable error is
                    // retried while times is 0 or 1.
                    val maxRetries = (MAX_RETRIES / 2).coerceAtMost(3)
                    if (it !is HttpException || times >= maxRetries) return Result.failure(it)
                    delay(500L + times * delayStep)
                }
                else -> delay((times * delayStep).coerceIn(500, 30000))
            }
        }
        times++
    }
}

suspend fun ChatViewModel.collectFriendChatStatus(flow: FlowCollector<FriendChatStatusBean>) {
    fetchWithRetry { DataSources.api.getFriendChatStatus(conversationId) }.onSuccess { flow.emit(it) }
}
