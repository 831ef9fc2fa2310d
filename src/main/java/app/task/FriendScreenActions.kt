@file:JvmName("ActionTaskKt")
@file:JvmMultifileClass

package app.task

import `fun`.calrovel.app.bean.ApplyBean
import `fun`.calrovel.app.bean.UserLiteBean
import `fun`.calrovel.app.ui.friend.FriendAppliesFragment
import `fun`.calrovel.app.ui.setup.FogyModeFragment
import app.net2.DataSources
import java.util.concurrent.CancellationException
import utils.CommonUtils

/**
 * The friend-screen functions of the merged ActionTask.kt, split into a file of their own:
 * updateLocation (the fogy-mode screen, ActionTask kind 2) and respondToApply (the friend
 * requests screen, kind 3), now run by FriendScreenTask. They stay in the ActionTaskKt facade.
 */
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
