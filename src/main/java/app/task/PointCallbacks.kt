package app.task

import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `fun`.calrovel.app.bean.TempPointBean
import `fun`.calrovel.app.ui.point.NavAppFragment
import `fun`.calrovel.app.ui.point.ShareToChatFragment

/**
 * The point screens' callbacks, split out of [UiCallback] (same kinds, same arguments):
 * ShareToChatFragment's close (17). NavAppFragment's cancel (16) moved to [NavAppCallbacks], the
 * picked point of CreatePointFragment (15) to [CreatePointCallbacks].
 */
class PointCallbacks(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            17 -> {
                val fragment = payload as ShareToChatFragment
                fragment.dismiss()
                return Unit
            }
            else -> throw IllegalArgumentException("PointCallbacks kind $kind")
        }
    }
}
