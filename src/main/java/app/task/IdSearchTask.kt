package app.task

import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.UserProfileBean
import `fun`.calrovel.app.ui.relation.IdSearchFragment
import kotlin.coroutines.Continuation
import app.net2.DataSources
import app.friend.binding.IdSearchBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Kind 1 of the merged MultiTaskCoroutine, split into a class of its own: the id search screen's lookup
 * (launched by ViewActionHandler's id search).
 */
class IdSearchTask private constructor(private val kind: Int, private val args: Array<Any?>) : suspend (CoroutineScope) -> Unit {
    /** Looks a friend up by number (kind 1): ViewActionHandler's id search, started at `startTime`. */
    constructor(startTime: Long, fragment: IdSearchFragment, binding: IdSearchBinding, no: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(1, arrayOf(startTime, fragment, binding, no))

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> (args[1] as IdSearchFragment).searchFriendById(args[0] as Long, args[2] as IdSearchBinding, args[3] as String)
        }
    }

    /** 按ID搜索好友 */
    private suspend fun IdSearchFragment.searchFriendById(
        startTime: Long,
        binding: IdSearchBinding,
        no: String
    ) {
        var user: UserProfileBean? = null
        try {
            user = DataSources.api.getUserProfileByNo(no)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // ignore
        }

        // Keeps the loading state up at least 500 ms from startTime. A lookup finishing after 120
        // ms waits 380 ms more; one taking over 500 ms waits nothing.
        val timeDiff = 500L - (SystemClock.uptimeMillis() - startTime)
        if (timeDiff > 0) delay(timeDiff)

        if (user != null) {
            findNavController().navigate(
                R.id.action_destIdSearch_to_destFriend,
                bundleOf("friend" to user, "id" to user.id),
                null
            )
        } else {
            binding.emptyView.isVisible = true
        }
        (viewModelLazy.value as app.dialog.LoadingDialog).dismiss()
    }
}
