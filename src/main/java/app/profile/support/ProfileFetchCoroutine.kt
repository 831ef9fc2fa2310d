/*
 * Wraps every call to the profile API in a Result. A loop then uses the failure's type and one
 * retry counter to decide whether to wait and try again. The final Result decides what is
 * returned.
 */
package app.profile.support

import android.os.SystemClock
import app.core.UserStore
import com.tencent.mmkv.MMKV
import retrofit2.HttpException
import app.net2.DataSources
import kotlin.ranges.coerceIn
import utils.CommonUtils
import `fun`.calrovel.app.bean.ProfileBean
import kotlinx.coroutines.delay
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * 拉取个人资料
 * force 为 false 时直接返回空的 [ProfileBean]；请求失败时按异常类型重试，
 * 最终仍失败则记录错误并返回 `null`；成功时记录拉取时间并写入本地缓存。
 */
suspend fun ViewModelState.fetchProfile(force: Boolean): ProfileBean? =
    if (!force) {
        ProfileBean()
    } else {
        val maxRetries = 5
        var retryCount = 0L
        // CancellationException is rethrown before the catch-all, so a cancelled coroutine stops
        // instead of being retried.
        var result = try {
            Result.success(DataSources.api.getMyProfile())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        retryLoop@while (result.isFailure) {
            val exception = result.exceptionOrNull()!!
            // Network failures get up to 5 retries, waiting retryCount seconds with a 500 ms
            // floor: 500, 1000, 2000, 3000, 4000 ms.
            if ((exception is SocketException || exception is UnknownHostException) && retryCount < maxRetries) {
                // 对于网络异常，使用更温和的重试策略
                // 等待时长随重试次数递增，限制在 500 毫秒到 30 秒之间
                val delayTime = (retryCount * 1000).coerceIn(500L, 30000L)
                delay(delayTime)
            } else if (exception is HttpException && retryCount < minOf(maxRetries / 2, 3)) {
                // HTTP errors allow minOf(2, 3) = 2 retries, waiting 500 then 1500 ms. Network
                // retries use the same counter, so after two of them an HTTP error ends the loop.
                delay(500 + retryCount * 1000)
            } else {
                // Any other exception, or a spent budget, leaves the failure in result.
                break@retryLoop
            }
            retryCount++
            result = try {
                Result.success(DataSources.api.getMyProfile())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }

        // 处理结果
        if (result.isSuccess) {
            result.getOrNull()?.also {
                lastFetchTime = SystemClock.uptimeMillis()
                (UserStore.USER_STORE.mmkv as MMKV).encode("profile", it)
            }
        } else {
            // 记录错误但不中断流程
            result.exceptionOrNull()?.let { CommonUtils.logError(it) }
            null
        }
    }
