@file:JvmName("ActionTaskKt")
@file:JvmMultifileClass

package app.task

import `fun`.calrovel.app.bean.UserLiteBean
import `fun`.calrovel.app.ui.setup.FogyModeFragment
import app.net2.DataSources
import java.util.concurrent.CancellationException

/**
 * The fogy-mode screen's function of the merged ActionTask.kt (kind 2), split into a file of its
 * own and run by FogyModeLocationTask: switches a friend between precise (0) and frozen (1)
 * location. It stays in the ActionTaskKt facade.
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
