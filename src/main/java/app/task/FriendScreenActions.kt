@file:JvmName("ActionTaskKt")
@file:JvmMultifileClass

package app.task

import `fun`.calrovel.app.bean.ApplyBean
import `fun`.calrovel.app.ui.friend.FriendAppliesFragment
import app.net2.DataSources
import java.util.concurrent.CancellationException
import utils.CommonUtils

/**
 * The friend-screen function of the merged ActionTask.kt, split into a file of its own:
 * respondToApply (the friend requests screen, kind 3), now run by FriendScreenTask (updateLocation
 * is in FogyModeActions.kt). It stays in the ActionTaskKt facade.
 */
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
