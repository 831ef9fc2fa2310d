/*
 * Loads animation data into the canvas queue unless the queue already holds more than maxCount,
 * then signals stopChannel. Network failures are retried up to five times with growing delays,
 * HTTP errors are retried a limited number of times, and any other failure ends the load silently.
 * loadWithRetry simply runs emit once.
 */
package app.map.marker

import app.net2.DataSources
import `fun`.calrovel.app.ui.widget.PasterAnimView
import app.flow2.ChatStatusViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * 动画数据加载
 *
 * 从 [DataSources] 读取动画数据并加入画布队列，遇到可重试异常时
 * 以递增的延迟自动重试（网络异常上限 5 次）。
 */
internal class RetryingLoadFlow(
    private val canvasView: PasterAnimView,
    private val request: Long,
    private val viewModel: ChatStatusViewModel,
) : FlowCollector<Unit> {

    /** One load as its continuation (PasterAnimLoad) re-enters it. */
    suspend fun loadWithRetry() = emit(Unit)

    /** 每次 emit 触发一次动画加载 */
    override suspend fun emit(value: Unit) {
        // 数据充足时跳过本次加载
        if (canvasView.queue.size > canvasView.maxCount) return

        var retries = 0
        var delayDuration = request
        while (true) {
            val faceAnim = try {
                // 读取动画数据
                DataSources.api.readAnimations(delayDuration, canvasView.repeatCount)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that the catch-all below does not treat it as a
                // failed load.
                throw e
            } catch (e: Throwable) {
                // 网络异常自动重试（带退避）
                val isNetworkError = e is SocketException || e is UnknownHostException
                if (isNetworkError && retries < 5) {
                    // Retry n waits max(n × 1000, 500) ms, giving 500, 1000, 2000, 3000 and 4000
                    // ms.
                    val backoff = (retries * 1000L).coerceIn(500L, 30000L)
                    delay(backoff)
                    retries++
                    continue
                }
                // 其他可重试错误（有限重试）
                if (e is retrofit2.HttpException) {
                    // This evaluates to 2, and retries also counts network retries, so an HTTP
                    // error that follows two network retries is not retried.
                    val maxRetry = minOf(5 / 2, 3)
                    if (retries < maxRetry) {
                        // The waits are 500 ms, then 1500 ms.
                        val jitterDelay = retries * 1000L + 500L
                        delay(jitterDelay)
                        retries++
                        continue
                    }
                }
                // 其余情况放弃本次加载
                return
            }
            canvasView.queue.addAll(faceAnim)
            // Sends one signal per successful load; tryEmit does not suspend.
            viewModel.stopChannel.tryEmit(Unit)  // 通知数据已就绪
            return
        }
    }
}
