/*
 * Runs background loads as a suspend function object chosen by kind, and fetches the invite count
 * and friend statuses from DataSources.api. Both calls go through retrying, which turns exceptions
 * into a Result after bounded, delayed retries while still letting cancellation propagate. The
 * invite count reaches the chat adapter and redraws its rows only when it changed. Friend statuses
 * come back as a raw list, or null once retries are spent.
 */
package app.report

import android.util.Log
import app.adapter.MapChatAdapter
import app.executor.LogConfig
import app.core.LogLevel
import app.map.marker.MapBounds
import app.map.marker.MapViewModel
import app.map.marker.UserStatusLoader
import `fun`.calrovel.app.bean.UserStatusBean
import app.net2.AppApi
import app.net2.DataSources
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class ReportTypesLoader(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    /**
     * The Java callers' form (target, null, kind): 1 the invite count (launched); 11 MapViewModel's
     * clustering step: the friends' statuses loaded for the settled bounds go to the marker
     * layer's store and clusters (UserStatusLoader on the view model that is the target).
     */
    override suspend fun invoke(value: Any?): Any? {
        // Kind 1 loads the invite count for the adapter target; any other kind keeps only the
        // UserStatusBean items of value and runs UserStatusLoader inside coroutineScope, so work
        // it launches in that scope finishes before invoke returns.
        return when (kind) {
            1 -> loadInviteCount(target as MapChatAdapter)
            else -> coroutineScope {
                UserStatusLoader((value as List<*>).filterIsInstance<UserStatusBean>(), target as MapViewModel).load(this)
            }
        }
    }

    /**
     * 加载邀请数量并更新UI
     */
    suspend fun loadInviteCount(adapter: MapChatAdapter) {
        retrying(maxRetries = 3) {
            DataSources.api.getInviteCount()
        }.onSuccess { response ->
            val map = response as? Map<*, *> ?: return
            val inviteCount = map["inviteCount"] as Int?

            if (inviteCount != null) {
                // Equal counts skip the rebind; the empty payload requests a partial rebind of
                // every item.
                if (adapter.level != inviteCount) {
                    adapter.level = inviteCount
                    adapter.notifyItemRangeChanged(0, adapter.items.size, "")
                }
            }
        }
    }

    /**
     * 按地图范围加载列表，失败时返回 null
     */
    suspend fun loadFriendStatuses(mapBounds: MapBounds): List<*>? {
        if (LogLevel.Debug >= LogConfig.level)
            Log.d("FLog.Main", "mapBounds after: $mapBounds")

        val params = mapOf(
            "neLat" to mapBounds.neLat,
            "neLng" to mapBounds.neLng,
            "swLat" to mapBounds.swLat,
            "swLng" to mapBounds.swLng
        )

        // Null means the call still failed after the retries below.
        return retrying(maxRetries = 3) {
            DataSources.api.listFriendStatuses(params)
        }.getOrNull()
    }

    // 网络错误按递增间隔重试；其他可重试错误最多重试 min(maxRetries / 2, 3) 次
    internal suspend fun <T> retrying(  maxRetries: Long, call: suspend () -> T): Result<T> {
        var attempt = 0L
        while (true) {
            try {
                return Result.success(call())
            } catch (e: CancellationException) {

                // Rethrowing keeps cancellation from being swallowed or retried.
                throw e
            } catch (e: Throwable) {

                val isNet = e is SocketException || e is UnknownHostException

                // With maxRetries 3, network errors retry after 500, 1000 and 2000 ms (attempt 0
                // clamps up to 500), so the call runs at most four times.
                if (isNet && attempt < maxRetries) {
                    val backoff = androidx.core.math.MathUtils.clamp(attempt * 1000L, 500L, 30_000L)
                    delay(backoff)

                } else {
                    if (e is retrofit2.HttpException) {
                        // With maxRetries 3 the cap is 1: one retry after 500 ms. The attempt
                        // count is shared, so earlier network retries use up this cap.
                        val cap = (maxRetries/2).let { if (it>3) 3 else it }

                        if (attempt< cap) {
                            val backoff = 500 + (attempt * 1000)
                            delay(backoff)

                            attempt+=1
                            continue
                        }
                    }

                    return Result.failure(e)
                }

            }
            attempt+=1
        }
    }
}
