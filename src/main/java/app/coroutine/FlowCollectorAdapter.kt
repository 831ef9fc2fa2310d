package app.coroutine

import android.graphics.Path
import app.friend.FriendSettingViewModel
import app.friend.binding.CodeInputBinding
import app.net2.DataSources
import utils.CommonUtils
import java.util.concurrent.CancellationException
import `fun`.calrovel.app.ui.widget.FootprintMaskView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors of several screens, selected by kind; target is what the kind updates. Kinds written
 * so far:
 * 1 - the code screen's submit button, opaque while six digits are typed;
 * 14 - the footprint mask: each combined value is the Path of the visited circles, which the
 *      mask view leaves clear and tints around (FootprintTask);
 * 20 - a friend's profile, fetched again on each refresh count (FriendSettingTask).
 */
class FlowCollectorAdapter(@JvmField val kind: Int, @JvmField val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val binding = target as CodeInputBinding
                val complete = value as Boolean
                binding.submitButton.alpha = if (complete) 1f else 0.5f
            }
            14 -> {
                val view = target as FootprintMaskView
                view.maskPath = value as Path
                view.invalidate()
            }
            20 -> {
                // A friend's profile (FriendSettingViewModel): loaded by its id each time the
                // refresh count changes (at start, after a request is sent, on the "friend"
                // result); a failure keeps the profile shown and is logged.
                val store = target as FriendSettingViewModel
                val id = store.profile.value.id
                try {
                    store.savedStateHandle["friend"] = DataSources.api.getUserProfileById(id)
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    CommonUtils.logError(t)
                }
            }
            else -> throw IllegalStateException("FlowCollectorAdapter kind $kind is not written yet")
        }
    }
}
