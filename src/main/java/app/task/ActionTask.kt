/*
 * Runs two suspending jobs: registerUser sends a name and gender as a profile update, then opens
 * an info page with the error on failure or the done page on success. pumpOutbox drains the socket
 * outbox one payload at a time. It retries each payload every 100 ms until the socket accepts it
 * while the send lock is free, and tells SocketManager when the outbox has run dry.
 */
@file:JvmName("ActionTaskKt")
@file:JvmMultifileClass

package app.task

import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.tencent.mmkv.MMKV
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.login.RegisterFragment
import app.executor.LogConfig
import app.core.LogLevel
import app.core.UserStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.net2.DataSources
import app.net3.SocketManager
import utils.CommonUtils

suspend fun registerUser(
    name: String,
    gender: Int,
    fragment: RegisterFragment
) {
    // Cancellation is rethrown, any other failure becomes a failed result
    val result = try {
        // Gender is sent as its decimal string, so gender 1 goes out as "1".
        val paramMap = buildMap {
            put("name", name)
            put("gender", gender.toString())
        }
        DataSources.api.updateProfile(paramMap)
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.exceptionOrNull()?.let {
        // The error text is cut to its first 200 characters before it becomes the info page's
        // content.
        val msg = CommonUtils.getErrorMessage(it).take(200)
        fragment.findNavController().navigate(
            R.id.destInfo,
            bundleOf(
                "title" to "再试一次",
                "content" to msg
            ),
            null
        )
    } ?: run {
        (UserStore.USER_STORE.mmkv as MMKV).encode("step_register", false)
        // The register-step flag is written before navigating, so it is stored even if the
        // navigation throws.
        fragment.findNavController().navigate(R.id.destDone)
    }
}

suspend fun pumpOutbox() {
    // A payload leaves the inner loop only once sent; a null socket counts as a failed send and is
    // retried.
    for (bytes in SocketManager.outbox) {
        while (true) {
            val sent = !SocketManager.sendLock.isLocked &&
                SocketManager.socket?.send(bytes) == true
            if (sent) {
                if (SocketManager.outbox.isEmpty) {
                    SocketManager.onOutboxEmpty()
                }
                break
            }
            delay(100)
            // Wait until whoever holds the send lock releases it before retrying
            if (SocketManager.sendLock.isLocked) {
                if (LogLevel.Debug >= LogConfig.level) {
                    Log.d("FLog.WS", "waiting lock")
                }
                SocketManager.sendLock.lock()
                SocketManager.sendLock.unlock()
            }
        }
    }
}
