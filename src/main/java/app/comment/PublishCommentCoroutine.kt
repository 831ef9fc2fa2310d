/*
 * Runs one moment-detail action against the network API and then brings the shown moment back in
 * line with the server. Most changes call the API first, then `refreshMoment` reloads the moment
 * and writes it to `momentUpdates` and `commentCount`. If that reload fails, like and visibility
 * changes patch the cached moment locally instead. Comment posting retries failed requests with
 * growing delays before it shows the toast and emits `CommentPosted`. Cancellation is always
 * rethrown so the calling coroutine can stop.
 */
package app.comment

import `fun`.calrovel.app.bean.CommentReplyBean
import `fun`.calrovel.app.bean.MomentBean
import utils.CommonUtils
import retrofit2.HttpException
import kotlinx.coroutines.delay
import app.net2.DataSources
import app.core.ToastUtil
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/** Like [runCatching], but lets coroutine cancellation propagate. */
private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (error: CancellationException) {
        // Rethrown so a cancelled coroutine stops instead of coming back as a failed Result.
        throw error
    } catch (error: Throwable) {
        Result.failure(error)
    }

/** Handles one [MomentAction] for the moment with the given [momentId]. */
internal suspend fun publishComment(command: MomentAction, state: DetailViewModel, momentId: Long) {
    val moment = state.moment
    val replyTarget = state.replyTarget

    // Reloads the moment and publishes it together with its comment count.
    suspend fun refreshMoment(): Result<MomentBean> {
        // Reloads by the id of the current moment value, not by the `momentId` parameter.
        val result = runCatchingCancellable { DataSources.api.getMoment(moment.value.id) }
        result.onSuccess {
            state.momentUpdates.save(it, "bean")
            state.commentCount.value = it.commentCount
        }
        return result
    }

    when (command) {
        LikeAction -> {
            if (runCatchingCancellable { DataSources.api.likeMoment(momentId, 0) }.isFailure) {
                return
            }
            refreshMoment().onFailure {
                val value = moment.value
                // The reload failed, so the like is applied locally, but only if the moment is not
                // already liked. For example, likeStatus 0 and likeCount 4 become 1 and 5.
                if (value.likeStatus < 1) {
                    state.momentUpdates.save(value.copy(likeCount = value.likeCount + 1, likeStatus = 1), "bean")
                }
            }
        }
        ConfirmAction -> {
            // Failures are dropped without logging, and `MomentDeleted` is emitted only on
            // success.
            runCatchingCancellable { DataSources.api.updateMomentLookAuth(momentId, 3) }
                .onSuccess { state.events.emit(MomentDeleted) }
        }
        RefreshAction -> {
            refreshMoment()
        }
        is VisibilityChange -> {
            if (runCatchingCancellable { DataSources.api.updateMomentLookAuth(momentId, command.visibility) }.isFailure) {
                return
            }
            refreshMoment().onFailure {
                state.momentUpdates.save(moment.value.copy(visibility = command.visibility), "bean")
            }
        }
        is CommentsVisibility -> {
            state.commentsVisible.value = command.visible
        }
        is CommentContent -> {
            if (command.content.isBlank()) {
                return
            }
            val target = replyTarget.value
            val bean = CommentReplyBean(command.content, moment.value.id, target?.id, target?.uid)
            // The reply target is cleared before sending, so it stays cleared even if the post
            // fails.
            replyTarget.value = null

            // Network failures are retried with a growing delay.
            val maxRetries = 3
            var attempt = 0L
            while (true) {
                try {
                    DataSources.api.writeMomentComment(bean)
                    break
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Throwable) {
                    val isNetworkError = error is SocketException || error is UnknownHostException
                    if (isNetworkError && attempt < maxRetries) {
                        // Gives delays of 500, 1000 and 2000 ms for attempts 0 to 2, so a network
                        // error is retried at most three times.
                        val backoff = (attempt * 1000L).coerceIn(500L, 30000L)
                        delay(backoff)
                        attempt += 1
                        continue
                    }

                    if (error is HttpException) {
                        // This limit is 1, so an HTTP error is retried once after 500 ms, and only
                        // while attempt is still 0. An earlier network retry uses up that chance.
                        val retryLimit = (maxRetries / 2).coerceAtMost(3)
                        if (attempt < retryLimit) {
                            delay(500L + attempt * 1000L)
                            attempt += 1
                            continue
                        }
                    }
                    // All other errors, and errors after the retries run out, are logged. The
                    // action then ends with no toast, refresh or event.
                    CommonUtils.logError(error)
                    return
                }
            }

            ToastUtil.showToast("评论已发布")
            // The refresh result is ignored, so `CommentPosted` is emitted even if the reload
            // fails.
            refreshMoment()
            state.events.emit(CommentPosted)
        }
        is SetReply -> {
            replyTarget.value = command.reply
        }
        is DeleteComment -> {
            runCatchingCancellable { DataSources.api.deleteMomentComment(command.commentId) }
                .onSuccess { state.disposable?.dispose() }
                .onFailure { CommonUtils.logError(it) }
        }
    }
}
