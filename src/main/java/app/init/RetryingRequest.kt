/*
 * Sends an add-friend-by-invite request for one invite code, retrying network and HTTP failures
 * after waits, and drops the last failure without reporting it.
 */
package app.init

import app.net2.DataSources
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import retrofit2.HttpException

class RetryingRequest(private val inviteCode: String) {

    suspend operator fun invoke() {
        val maxRetries = 5
        // One counter serves both error kinds, so retries already spent on network errors count
        // against the HTTP limit.
        var attempt = 0L

        // Network errors are retried with a growing delay, RetryableException at most
        // min(maxRetries / 2, 3) times; a final failure is dropped.
        while (true) {
            try {
                DataSources.api.addFriendByInvite(inviteCode)
                break
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation ends the loop instead of being handled
                // as a failed request.
                throw e
            } catch (e: Throwable) {
                if ((e is SocketException || e is UnknownHostException) && attempt < maxRetries) {
                    // Attempts 0 to 4 wait 500, 1000, 2000, 3000 and 4000 ms, because zero is
                    // raised to the 500 ms floor.
                    val backoff = (attempt * 1000L).coerceIn(500L, 30_000L)
                    delay(backoff)
                    attempt++
                    continue
                }
                if (e is HttpException) {
                    // min(3, 5 / 2) is 2, so HTTP errors wait 500 and then 1500 ms.
                    val limit = 3.coerceAtMost(maxRetries / 2)
                    if (attempt < limit) {
                        delay(500L + 1000L * attempt)
                        attempt++
                        continue
                    }
                }
                break
            }
        }
    }
}
