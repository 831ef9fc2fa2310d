/*
 * Performs one of four actions on an untyped owner object, chosen by checked. Variants 0 and 2 act
 * only when their Boolean argument is true: one collects moment updates, the other runs a marker
 * layer routine. Variant 1 schedules location work on the activity. Any other value sets a friend
 * label through the API and then posts a fragment result. The owner is cast to whatever type its
 * branch needs, so an owner that does not match its variant throws ClassCastException.
 */
package app.comment

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import `fun`.calrovel.app.MainActivity
import `fun`.calrovel.app.ui.friend.FriendSettingFragment
import `fun`.calrovel.app.ui.moment.DetailFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import app.map.marker.MarkerLayerRoutine
import app.net2.DataSources
import app.flow.MomentDetailTasks
import utils.CommonUtils
import `fun`.calrovel.app.MainActivity.Companion.scheduleLocationWork

class MultiActionCoroutine(
    private val fragment: Any,
    private val isImage: Boolean,
    private val checked: Int,
) : suspend (Any?) -> Unit {

    constructor(fragment: Any, checked: Int) : this(fragment, false, checked)

    /** The form Java callers launch: (fragment, isImage, continuation, checked). */
    constructor(fragment: Any, isImage: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, checked: Int) : this(fragment, isImage, checked)

    // Variants 0 and 2 receive a Boolean, the others a CoroutineScope
    override suspend fun invoke(arg: Any?) {
        when (checked) {
            0 -> with(fragment as DetailFragment) {
                if (arg as Boolean) viewModel.updates.collectLatest(MomentDetailTasks(fragment, null, 16))
            }

            1 -> (fragment as MainActivity).scheduleLocationWork(isImage)
            2 -> {
                if (arg as Boolean) {
                    (fragment as MarkerLayerRoutine).invoke(null)
                }
            }
            else -> {
                val f = fragment as FriendSettingFragment
                // isImage also serves as the label flag: true sends label 1 and false sends 0.
                val tagId = if (isImage) 1 else 0
                try {
                    DataSources.api.setFriendLabel(f.profile.id, tagId)
                } catch (tr: Throwable) {
                    // Cancellation is rethrown so the coroutine still stops. Any other error is
                    // logged and the method returns early, so no "friend" result is posted after a
                    // failed request.
                    if (tr is CancellationException) {
                        throw tr
                    } else {
                        CommonUtils.logError(tr)
                        return
                    }
                }
                f.setFragmentResult("friend", Bundle.EMPTY)
            }
        }
    }
}
