/*
 * Runs a friend-setting request for a FriendSettingFragment as a suspend function over a scope.
 * Both branches share one shape: call the API with the bean id, rethrow cancellation, and on any
 * other failure log it and return before touching the UI.
 */
package app.friend

import android.os.Bundle
import android.view.View
import app.friend.binding.FragFriendSettingBinding
import app.net2.DataSources
import utils.CommonUtils
import androidx.fragment.app.setFragmentResult
import `fun`.calrovel.app.ui.friend.FriendSettingFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class FriendSettingSaver(
    private val fragment: FriendSettingFragment,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the continuation and builds the same saver as the two-argument constructor.
     */
    constructor(fragment: FriendSettingFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(fragment, kind)

    // Kind 0 deletes the friend; any other kind applies the blacklist switch.
    // The "friend" result is only sent when the request succeeded.
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            try {
                DataSources.api.deleteFriend(fragment.bean.id)
            } catch (e : CancellationException) {
                throw e
            }catch (throwable: Throwable) {
                CommonUtils.logError(throwable)
                return
            }
            (fragment.binding as FragFriendSettingBinding?)?.deleteView?.visibility = View.GONE
            fragment.setFragmentResult("friend", Bundle.EMPTY)
            return
        }
        // With no binding the switch cannot be read, so nothing is sent and no result is set.
        val binding = fragment.binding as FragFriendSettingBinding? ?: return
        // Read before the request, so a checked switch adds to the blacklist and an unchecked one
        // removes.
        val isChecked = binding.blacklistItem.materialSwitch.isChecked
        try {
            if (isChecked) {
                DataSources.api.addToBlacklist(fragment.bean.id)
            } else {
                DataSources.api.removeFromBlacklist(fragment.bean.id)
            }
        } catch (e : CancellationException) {
            throw e
        }catch(throwable: Throwable){
            CommonUtils.logError(throwable)
            return
        }
        fragment.setFragmentResult("friend", Bundle.EMPTY)
    }
}
