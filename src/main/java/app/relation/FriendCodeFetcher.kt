/*
 * Turns an invite link's code into inviter details for the add-friends screen, posting the result
 * or clearing the fetching state on the main thread, and holds quick outcomes until at least 350
 * ms after startTime.
 */
package app.relation

import android.net.Uri
import android.os.SystemClock
import app.core.ToastUtil
import app.net2.DataSources
import utils.CommonUtils
import `fun`.calrovel.app.ui.relation.AddFriendsFragment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.fetchFriendCode(
    url: String,
    startTime: Long,
    fragment: AddFriendsFragment
) {
    val uid = try {
        val uri = Uri.parse(url)
        uri.getQueryParameter("code")
    } catch (e: Exception) {
        // Any exception while parsing or reading the query counts the same as a missing code.
        null
    }

    if (uid.isNullOrBlank()) {
        // Pads to 350 ms after startTime: with startTime 1000 and now 1200 it waits 150 ms, and if
        // that point has passed the negative value makes delay return at once.
        delay(350 + startTime - SystemClock.uptimeMillis())
        ToastUtil.showToast("\u9080\u8bf7\u7801\u89e3\u6790\u5931\u8d25")
        launch(Dispatchers.Main) {
            fragment.setIsFetching(false)
        }
        return
    }

    val userInfo = try {
        val info = DataSources.api.getInviterInfo(uid)
        delay(350 + startTime - SystemClock.uptimeMillis())
        Result.success(info)
    } catch (t: Throwable) {
        // Rethrown so cancellation is not recorded as a failure; an API error skips the padding
        // delay.
        if (t is CancellationException) throw t
        Result.failure(t)
    }
    userInfo.exceptionOrNull()?.let {
        CommonUtils.logError(it)
        launch(Dispatchers.Main) {
            fragment.setIsFetching(false)
        }
    }
    userInfo.getOrNull()?.let {
        launch(Dispatchers.Main) {
            fragment.handleInviterInfo(it)
        }
    }
}
