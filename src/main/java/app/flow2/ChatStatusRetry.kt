/*
 * Calls two API methods in a retry loop that waits before each retry and returns a default value
 * instead of throwing once it gives up. A single counter limits both the network-error branch and
 * the RetryableException branch, so earlier network failures use up the smaller retryable budget.
 * Cancellation is rethrown, not retried.
 */
package app.flow2

import app.errors.RetryableException
import app.net2.DataSources
import `fun`.calrovel.app.bean.ChatStatusBean
import kotlinx.coroutines.delay
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

suspend fun retryChatStatus(chatId: Long): ChatStatusBean {
    // Ids below 1 skip the network and get a default bean carrying the given id.
    if (chatId < 1L) {
        return ChatStatusBean(uid = chatId)
    }
    val maxRetries = 3
    var retryCount = 0L
    while (true) {
        try {
            val status = DataSources.api.getChatStatus(chatId)
            // The copy forces uid to the requested id, whatever the server returned.
            return status.copy(uid = chatId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Network errors back off up to maxRetries; RetryableException gets at most half of that (capped at 3)
            val shouldRetry = when {
                (e is SocketException || e is UnknownHostException) && retryCount < maxRetries -> {
                    // Counts 0, 1 and 2 wait 500, 1000 and 2000 ms; at count 3 a network error
                    // falls through to the default.
                    delay((retryCount * 1000).coerceIn(500L, 30000L))
                    true
                }
                e is RetryableException -> {
                    // 3 / 2 gives 1, so there is one retry after 500 ms, or none if network
                    // retries already raised the count.
                    val maxRetryableRetries = (maxRetries / 2).coerceAtMost(3)
                    if (retryCount < maxRetryableRetries) {
                        delay(retryCount * 1000 + 500)
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
            if (!shouldRetry) {
                return ChatStatusBean().copy(uid = chatId)
            }
            retryCount++
        }
    }
}

suspend fun retryListTempStayPoints(chatId: Long): List<Any> {
    val maxRetries = 5
    var retryCount = 0L
    while (true) {
        try {
            return DataSources.api.listTempStayPoints(chatId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Network errors back off up to maxRetries; RetryableException gets at most half of that (capped at 3)
            val shouldRetry = when {
                (e is SocketException || e is UnknownHostException) && retryCount < maxRetries -> {
                    // Five retries, waiting 500, 1000, 2000, 3000 and 4000 ms.
                    delay((retryCount * 1000).coerceIn(500L, 30000L))
                    true
                }
                e is RetryableException -> {
                    // 5 / 2 gives 2, so the retries wait 500 and then 1500 ms.
                    val maxRetryableRetries = (maxRetries / 2).coerceAtMost(3)
                    if (retryCount < maxRetryableRetries) {
                        delay(retryCount * 1000 + 500)
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
            if (!shouldRetry) {
                // Callers get the same empty list here as for a chat with no points.
                return emptyList()
            }
            retryCount++
        }
    }
}
