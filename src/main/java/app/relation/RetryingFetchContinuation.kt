package app.relation

import app.net2.DataSources
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * A `flow {}` block that fetches once, retrying a failed network call up to [retries] more times
 * (waiting 500 ms, then 1000 ms ...), and emits the result; when every attempt fails it emits
 * nothing, so a stateIn keeps its initial value. Kind 0: the nearby people of AddFriendsViewModel
 * (listNearbyFriends); kind 1: the privacy flags of PrivacySettingFragment (getPrivacyConf).
 */
class RetryingFetchContinuation(
    private val retries: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        var attempt = 0
        while (true) {
            val value = try {
                when (kind) {
                    0 -> DataSources.api.listNearbyFriends()
                    else -> DataSources.api.getPrivacyConf()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if ((e is IOException || e is retrofit2.HttpException) && attempt < retries) {
                    attempt++
                    delay(500L * attempt)
                    continue
                }
                return
            }
            collector.emit(value)
            return
        }
    }
}
