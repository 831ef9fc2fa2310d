package app.flow2

import `fun`.calrovel.app.bean.UserBean
import `fun`.calrovel.app.ui.friend.ContactsFragment
import app.net2.DataSources
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * ActionTask kind 2, moved to a class of its own: the contacts list's friend request (apply type
 * 2 with the user id as param); on success the user's row is marked as applied and redrawn.
 */
class ContactsApplyTask(private val userId: Long, private val target: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = try {
            // Four is only an initial capacity hint. The body holds exactly two entries.
            val body = buildMap(4) {
                put("type", "2")
                put("param", userId.toString())
            }
            DataSources.api.sendFriendApply(body)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            utils.CommonUtils.logError(e)
            Result.failure(e)
        }
        val fragment = target as ContactsFragment
        // A failed request is reported but not reflected in the list.
        if (result.isSuccess) {
            // Mark the matching user and refresh only that row.
            var index = 0
            for (item in fragment.adapter.snapshot()) {
                val bean = item as UserBean?
                if (bean != null && bean.id == userId) {
                    bean.isApplyFriend = 1
                    fragment.adapter.notifyItemChanged(index)
                    break
                }
                index++
            }
        }
    }
}
