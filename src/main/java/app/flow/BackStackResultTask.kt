package app.flow

import android.os.SystemClock
import androidx.navigation.NavBackStackEntry
import app.relation.fetchFriendCode
import `fun`.calrovel.app.ui.relation.AddFriendsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Follows a result that another screen leaves in a back-stack entry's saved state, selected by
 * kind. Kinds written so far:
 * 26 - the add-friends sheet: a QR code scanned from it ("scan_result", set by the scanner,
 *      UiActionContinuation kind 21) is an invite link, whose inviter is looked up and opened
 *      (FriendCodeFetcher).
 */
class BackStackResultTask(
    private val entry: NavBackStackEntry,
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            26 -> {
                val fragment = target as AddFriendsFragment
                val handle = entry.savedStateHandle
                handle.getStateFlow<String?>("scan_result", null).collect { url ->
                    if (url != null) {
                        handle["scan_result"] = null
                        fragment.setIsFetching(true)
                        val start = SystemClock.uptimeMillis()
                        coroutineScope { fetchFriendCode(url, start, fragment) }
                    }
                }
            }
            else -> throw IllegalStateException("BackStackResultTask kind $kind is not written yet")
        }
    }
}
