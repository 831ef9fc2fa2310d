package app.relation

import `fun`.calrovel.app.bean.PrivacyBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import app.net2.DataSources
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

// 获取列表并发出，网络异常或可重试错误时按递增间隔重试
internal suspend fun FlowCollector<List<*>>.collectNearbyFriends() {
    var retryCount = 0L
    val maxRetries = 5

    while (true) {
        val list = try {
            DataSources.api.listNearbyFriends()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation ends the loop instead of being counted as a
            // retryable failure.
            throw e
        } catch (e: Throwable) {
            if ((e is SocketException || e is UnknownHostException) && retryCount < maxRetries) {
                // Network errors get up to five retries. For counts 0 to 4 the waits are 500,
                // 1000, 2000, 3000 and 4000 ms.
                delay((retryCount * 1000L).coerceIn(500L, 30000L))
            } else if (e is HttpException && retryCount < minOf(maxRetries / 2, 3)) {
                // Only two retries here, since minOf(5 / 2, 3) is 2, with waits of 500 then 1500
                // ms. Both error kinds share one counter.
                delay(500L + retryCount * 1000L)
            } else {
                // Any other error ends the flow without emitting anything.
                break
            }
            retryCount += 1L
            continue
        }
        emit(list)
        break
    }
}

// 获取隐私设置并发出，网络异常或可重试错误时按递增间隔重试
internal suspend fun FlowCollector<PrivacyBean>.collectPrivacyConf() {
    var retryCount = 0L
    val maxRetries = 5

    while (true) {
        val bean = try {
            DataSources.api.getPrivacyConf()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if ((e is SocketException || e is UnknownHostException) && retryCount < maxRetries) {
                delay((retryCount * 1000L).coerceIn(500L, 30000L))
            } else if (e is HttpException && retryCount < minOf(maxRetries / 2, 3)) {
                delay(500L + retryCount * 1000L)
            } else {
                break
            }
            retryCount += 1L
            continue
        }
        emit(bean)
        break
    }
}
