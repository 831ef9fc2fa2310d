package app.task

import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.tencent.mmkv.MMKV
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.ApplyBean
import `fun`.calrovel.app.bean.UserLiteBean
import `fun`.calrovel.app.ui.friend.FriendAppliesFragment
import `fun`.calrovel.app.ui.login.RegisterFragment
import `fun`.calrovel.app.ui.setup.AccountFragment
import `fun`.calrovel.app.ui.setup.FogyModeFragment
import app.executor.LogConfig as FLog
import app.core.LogLevel
import app.core.UserStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
        // The error text is capped at 200 characters before it goes into the info screen.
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
        fragment.findNavController().navigate(R.id.destDone)
    }
}

suspend fun CoroutineScope.setGenderType(gender: Int, fragment: AccountFragment): Result<Unit> {
    val result = try {
        DataSources.api.unbindSocialAccount(mapOf("type" to gender))
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.exceptionOrNull()?.let {
        val msg = CommonUtils.getErrorMessage(it)
        // The error is shown on the main thread in a child coroutine, and this function does not
        // wait for it.
        launch(Dispatchers.Main) { fragment.showError(msg) }
    }
    if (result.isSuccess) {
        fragment.getViewModel().refresh()
    }
    return result
}

suspend fun updateLocation(user: UserLiteBean, position: Int, fragment: FogyModeFragment) {
    val result = try {
        DataSources.api.updateFriendLocStatus(
            user.id,
            1 - position
        )
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    if (result.isSuccess) {
        if (position == 0) {
            fragment.firstTabAdapter.notifyDataSetChanged()
        } else {
            fragment.secondTabAdapter.notifyDataSetChanged()
        }
    }
}

/**
 * Messages are sent in outbox order, and each one is retried every 100 ms until the send lock is
 * free and the socket accepts it. A null socket keeps the loop retrying.
 */
suspend fun pumpOutbox() {
    for (bytes in SocketManager.outbox) {
        while (true) {
            val sent = !SocketManager.sendLock.isLocked &&
                SocketManager.socket?.send(bytes) == true
            if (sent) {
                // The empty-outbox callback fires only right after a successful send that leaves
                // the outbox empty.
                if (SocketManager.outbox.isEmpty) {
                    SocketManager.onOutboxEmpty()
                }
                break
            }
            delay(100)
            // Wait until whoever holds the send lock releases it before retrying
            if (SocketManager.sendLock.isLocked) {
                if (LogLevel.Debug >= FLog.level) {
                    Log.d("FLog.WS", "waiting lock")
                }
                // Taking the lock and releasing it at once only waits for the current holder to
                // finish. The lock is not held during the next send attempt.
                SocketManager.sendLock.lock()
                SocketManager.sendLock.unlock()
            }
        }
    }
}

suspend fun respondToApply(
    type: Int,
    bean: ApplyBean,
    fragment: FriendAppliesFragment
) {
    val result = try {
        // Type 1 accepts the request, and any other value refuses it.
        if (type == 1) {
            DataSources.api.acceptFriendApply(bean.id)
        } else {
            DataSources.api.refuseFriendApply(bean.id)
        }
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    if (result.isSuccess) {
        fragment.adapter.notifyDataSetChanged()
    }
    result.exceptionOrNull()?.let {
        CommonUtils.logError(it)
    }
}
